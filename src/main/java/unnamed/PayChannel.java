/*
 * Contract for a payment channel: supports() selects it by payment name, and pay() reports its
 * outcome through PayCallback.onResult.
 */
package unnamed;

import android.app.Activity;

public interface PayChannel {

    boolean supports(String payment);

    void pay(Activity activity, String payInfo, String extra, PayCallback callback);

    interface PayCallback {
        void onResult(String payment, String payInfo, String code, String extra);
    }
}
