/*
 * Shares a request to a WeChat contact. It sets the channel to report, lets the base class store
 * state and register, hands off to WechatShareHelper.shareToContact, then reports onStart.
 */
package unnamed;

import com.torrarix.main.share.enumerable.ShareRequest;

public class WechatContactChannel extends WechatShareChannel implements ShareChannelHandler {

    @Override
    public boolean canHandle(ShareChannel shareChannel) {
        return shareChannel == ShareChannel.WECHAT_CONTACT;
    }

    @Override
    public void share(ShareRequest request, ShareCallback callback) {
        // Set before super.share, so a later response reports this channel.
        channel = ShareChannel.WECHAT_CONTACT;
        super.share(request, callback);
        WechatShareHelper.shareToContact(request);
        callback.onStart(ShareChannel.WECHAT_CONTACT, request);
    }

}
