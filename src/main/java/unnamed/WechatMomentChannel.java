/*
 * Shares a request to WeChat moments. It sets the channel to report, lets the base class store
 * state and register, calls WechatShareHelper.shareToMoment, then reports onStart.
 */
package unnamed;

import com.torrarix.main.share.enumerable.ShareRequest;

public class WechatMomentChannel extends WechatShareChannel implements ShareChannelHandler {

    @Override
    public boolean canHandle(ShareChannel shareChannel) {
        return shareChannel == ShareChannel.WECHAT_MOMENT;
    }

    @Override
    public void share(ShareRequest request, ShareCallback callback) {
        // Must come before the response arrives, because onEvent reads it.
        channel = ShareChannel.WECHAT_MOMENT;
        super.share(request, callback);
        WechatShareHelper.shareToMoment(request);
        callback.onStart(ShareChannel.WECHAT_MOMENT, request);
    }

}
