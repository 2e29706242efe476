/*
 * Implements the WeChat payment channel. pay() builds a PayReq from the JSON payInfo and sends it
 * through the WeChat SDK, and the outcome arrives later as a sticky WxRespHolder on the EventBus.
 * The instance registers itself in the constructor and keeps the callback and extra from pay(), so
 * that onEvent can report the SDK error code through them; it then unregisters. A missing app
 * gives code "noapp" instead.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public final class WechatPayment implements PayChannel {

    private String orderInfo = "";
    private String extra = "";
    private PayCallback callback;

    public WechatPayment() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean supports(String payment) {
        return payment.equals("wechat");
    }

    @Override
    public void pay(Activity activity, String payInfo, String extra, PayCallback callback) {
        if (!AndroidUtils.isPackageInstalled(activity, "com.tencent.mm")) {
            Log.e("WechatPay", "no wechat pay");
            try {
                callback.onResult("wechat", "", "noapp", extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Saved on the instance because the result comes back in onEvent, not from this
                // call; a second pay() before that result replaces them.
                orderInfo = payInfo;
                this.extra = extra;
                this.callback = callback;

                JSONObject payCtx = new JSONObject(payInfo);
                final PayReq req = new PayReq();
                req.appId = payCtx.getString("appid");
                req.partnerId = payCtx.getString("partnerid");
                req.prepayId = payCtx.getString("prepayid");
                req.packageValue = payCtx.getString("package");
                req.nonceStr = payCtx.getString("noncestr");
                req.timeStamp = payCtx.getString("timestamp");
                req.sign = payCtx.getString("sign");

                // Packs extra and the raw request into one JSON string for the request's
                // transaction field.
                JSONObject transaction = new JSONObject();
                transaction.put("extra", extra);
                transaction.put("request", payInfo);
                req.transaction = transaction.toString();

                IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                msgApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
                // An exception while parsing or sending also unregisters, so this instance stops
                // receiving result events.
                unregisterEventBus();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(WxRespHolder resp) {
        Log.e("WechatPay", "onEvent WXPayResultEvent " + resp.response.errCode);
        // Removing the sticky event keeps it from being delivered again to a later subscriber. For
        // example, errCode 0 is reported as the code string "0".
        EventBus.getDefault().removeStickyEvent(resp);
        try {
            callback.onResult("wechat", "", String.valueOf(resp.response.errCode), extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregisterEventBus();
    }

    @Override
    protected void finalize() throws Throwable {
        unregisterEventBus();
        super.finalize();
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
