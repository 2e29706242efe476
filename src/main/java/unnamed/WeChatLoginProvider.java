/*
 * Drives WeChat sign-in as a process-wide singleton tied to activity callbacks. onActivityPaused
 * registers on EventBus and sends a SendAuth request; the resulting WeChatAuthEvent stores the
 * returned code in shared preferences and signals the UserEventListener. onActivityResumed reads
 * the stored code and logs in through a fresh UserInfoProvider, whose results the inner listener
 * maps onto the UserEventListener. release detaches the API and unregisters from EventBus.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torrarix.main.data.enumerable.User;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeChatLoginProvider implements ActivityCallback {
    private UserEventListener callback;
    private IWXAPI wxApi;
    /**
     * A refreshed user is forwarded with a flag that is true when status equals 1; failures become
     * warnings tagged wechat.
     */
    private UserStateListener listener = new UserStateListener() {
        @Override
        public void onUserRefreshed(User user) {
            if (callback != null) {
                callback.onUserEvent(user, user.status == 1);
            }
        }

        @Override
        public void onError(Throwable cause) {
            if (callback != null) {
                callback.onWarning("wechat", cause);
            }
        }
    };

    private WeChatLoginProvider() {
    }

    public static WeChatLoginProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Creates and registers a new IWXAPI on every auth request, replacing any earlier instance.
     */
    private void registerWeChat(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Reads back the code saved by onEvent; each resume starts a new login request through a
        // new UserInfoProvider.
        String weChatCode = SharedPrefManager.getInstance().getString("wechat_code", "");
        UserInfoProvider userInfoProvider = new UserInfoProvider();
        userInfoProvider.setListener(listener);
        userInfoProvider.loginWeChat(weChatCode);
    }

    @Override
    public void setUserEventListener(UserEventListener callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // EventBus throws when a subscriber registers twice, so any earlier registration is
        // removed first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        sendAuthRequest(activity, "wxSendAuthCode");
    }

    private void sendAuthRequest(Object object, String event) {
        registerWeChat((Activity) object);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = event;
        // the event tag travels back in the response state and is checked in onEvent
        req.transaction = event + "|" + System.currentTimeMillis();
        wxApi.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeChatAuthEvent e) {
        if (!TextUtils.isEmpty(e.code)) {
            SharedPrefManager.getInstance().putString("wechat_code", e.code);
            Log.i("WxInfoPrvdr", "key_wechat_code received");
            // The code is stored whatever the state, but only responses tagged wxSendAuthCode
            // trigger onJsonEvent.
            if (callback != null && e.state != null && e.state.contains("wxSendAuthCode")) {
                callback.onJsonEvent("wechat", null);
            }
        } else {
            if (callback != null) {
                callback.onErrorEvent("wechat", new Exception("wechat_code_is_null"));
            }
        }
    }

    /**
     * wxApi stays null until an auth request has been sent, hence the check.
     */
    public void release() {
        if (wxApi != null) {
            wxApi.detach();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The holder is initialized on the first getInstance call, and class initialization creates
     * exactly one instance.
     */
    static final class InstanceHolder {
        private static final WeChatLoginProvider INSTANCE = new WeChatLoginProvider();
    }
}
