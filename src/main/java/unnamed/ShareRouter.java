/*
 * Process-wide singleton that holds one handler per share channel and forwards each request to the
 * handler whose canHandle accepts the channel. share drops a null request or channel after logging
 * it and fills in a default image uri. It then wraps the caller's callback, so a null callback is
 * tolerated and getContext falls back to the application's current activity. The handlers are
 * created once, so the state they store lasts for the whole process.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torrarix.main.app.ClawApplication;
import com.torrarix.main.share.enumerable.ShareRequest;

import java.util.ArrayList;
import java.util.List;

public class ShareRouter {
    private ShareRouter() {
        // Handlers are registered once, when the holder class first creates the instance.
        initChannels();
    }

    private List<ShareChannelHandler> channels;

    private void initChannels() {
        channels = new ArrayList<>();
        addChannel(new QqShareChannel());
        addChannel(new QzoneShareChannel());
        addChannel(new WechatContactChannel());
        addChannel(new WechatMomentChannel());
    }

    private void addChannel(ShareChannelHandler channel) {
        channels.add(channel);
    }

    /**
     * Holder idiom: the JVM initializes this class on the first getInstance call, which gives
     * lazy, thread-safe creation without locks.
     */
    private static final class RouterHolder {
        private static final ShareRouter instance = new ShareRouter();
    }

    public static ShareRouter getInstance() {
        return RouterHolder.instance;
    }

    public void share(final ShareChannel shareChannel, final ShareRequest request, final ShareChannelHandler.ShareCallback callback) {

        Log.e("ShareRouter", "share : " + shareChannel);
        // Null input is logged and dropped, and the caller's callback is never invoked, so it gets
        // no outcome.
        if (request == null) {
            DebugUtils.logException(new Exception("sharerequest_null"));
            return;
        }
        if (shareChannel == null) {
            DebugUtils.logException(new Exception("sharechannel_null"));
            return;
        }
        // TextUtils.isEmpty covers both null and "". The logo path is written into the caller's
        // request object itself, so later reads of that request see it.
        if(TextUtils.isEmpty(request.getImageUri())){
            request.setImageUri(ApiUrlBuilder.serverUrl() + "/static/logo.png");
        }
        // searched from the last registered channel; the first one that handles the request is used
        int i = channels.size();
        // Each built-in handler accepts exactly one channel, so the search order does not change
        // which of the four is chosen. A channel that no handler accepts is dropped without any
        // callback.
        while (i > 0) {
            --i;
            if (!channels.get(i).canHandle(shareChannel))
                continue;
            channels.get(i).share(request, new ShareChannelHandler.ShareCallback() {
                @Override
                public void onStart(ShareChannel channel, ShareRequest request) {
                    if (callback != null) {
                        callback.onStart(channel, request);
                    }
                }

                @Override
                public void onSuccess(ShareChannel channel, ShareRequest request) {
                    if (callback != null) {
                        callback.onSuccess(channel, request);
                    }
                }

                @Override
                public void onError(ShareChannel channel, ShareRequest request, Throwable e) {
                    if (callback != null) {
                        callback.onError(channel, request, e);
                    }
                }

                @Override
                public void onCancel(ShareChannel channel, ShareRequest request, Throwable e) {
                    if (callback != null) {
                        callback.onCancel(channel, request, e);
                    }
                }

                @Override
                public Context getContext() {
                    // With no callback given, handlers launch from the application's current
                    // activity.
                    return callback != null ? callback.getContext() : ClawApplication.getApplication().getCurrentActivity();
                }
            });
            break;

        }
    }
}
