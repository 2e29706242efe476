/*
 * Implements the Alipay payment channel. When the Alipay app is installed, it reads the order
 * string from the JSON payInfo, runs the blocking PayTask call on an RxJava io thread, and passes
 * the SDK result string to the PayCallback on the main thread. Each outcome is reported through
 * onResult with payment "alipay". A missing app gives code "noapp", success gives the SDK result
 * with an empty payInfo, and a failure gives the original payInfo with an empty code.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class AlipayPayment implements PayChannel {

    @Override
    public boolean supports(String payment) {
        // payment must be non-null, and only the exact string "alipay" matches.
        return payment.equals("alipay");
    }

    @Override
    public void pay(final Activity activity, String payInfo, final String extra, final PayCallback callback) {
        if (!AndroidUtils.isPackageInstalled(activity, "com.eg.android.AlipayGphone")) {
            Log.e("Alipay", "no alipay");
            try {
                // A callback exception is caught here, so the missing-app branch does not throw
                // out of pay.
                callback.onResult("alipay", "", "noapp", extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Throws JSONException when payInfo is not JSON or has no "pay" key, and the outer
                // catch turns that into a failure result with an empty code.
                final String payOrder = new JSONObject(payInfo).getString("pay");
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> o) throws Exception {
                        try {
                            Log.e("Alipay", "pay " + payOrder);
                            o.onNext(new PayTask(activity).pay(payOrder, true));
                        } catch (Exception e) {
                            e.printStackTrace();
                            o.onError(e);
                        }
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                callback.onResult("alipay", "", s, extra);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                DebugUtils.logException(throwable);
                                callback.onResult("alipay", payInfo, "", extra);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                callback.onResult("alipay", payInfo, "", extra);
            }
        }
    }
}
