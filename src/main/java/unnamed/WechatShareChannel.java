/*
 * Holds the state shared by both WeChat channels and turns the WeChat SDK response, posted as a
 * sticky WxRespWrapper event, into one callback outcome. Subclasses set channel and call share,
 * which stores the request and callback and registers this object. The subclass then starts the
 * share. onEvent reports the result, clears the callback and unregisters.
 */
package unnamed;

import com.torrarix.main.share.enumerable.ShareRequest;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WechatShareChannel {

    protected ShareRequest request;

    protected ShareChannelHandler.ShareCallback callback;

    /**
     * The channel that results are reported for, set by each subclass before it shares.
     */
    protected ShareChannel channel;

    public void share(final ShareRequest request, final ShareChannelHandler.ShareCallback callback) {
        this.callback = callback;

        this.request = request;
        // Guarded so a repeated share before a response does not make EventBus reject a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(WxRespWrapper wrapper) {
        // the response arrives as a sticky event; clear it so it is not delivered again
        EventBus.getDefault().removeStickyEvent(wrapper);
        BaseResp response = wrapper.response;
        // ERR_OK maps to success, ERR_USER_CANCEL to cancel and any other code to error. The
        // message joins code and text with "|", so errCode 5 with errStr "busy" gives "5|busy".
        switch (response.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                callback.onSuccess(channel, request);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                callback.onCancel(channel, request,
                        new Exception(String.format("%s|%s", response.errCode, response.errStr)));
                break;
            default:
                callback.onError(channel, request,
                        new Exception(String.format("%s|%s", response.errCode, response.errStr)));
                break;
        }
        // Cleared after the outcome, so this object keeps no reference to a finished share's
        // callback.
        callback = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
