/*
 * Contract for one share target. canHandle says whether a handler serves a channel and share
 * starts the share. The handler reports through ShareCallback, whose getContext supplies the
 * Context it launches from.
 */
package unnamed;

import android.content.Context;

import com.torrarix.main.share.enumerable.ShareRequest;

public interface ShareChannelHandler {
    boolean canHandle(ShareChannel shareChannel);

    void share(ShareRequest request, ShareCallback callback);

    interface ShareCallback {
        void onStart(ShareChannel channel, ShareRequest request);

        void onSuccess(ShareChannel channel, ShareRequest request);

        void onError(ShareChannel channel, ShareRequest request, Throwable e);

        void onCancel(ShareChannel channel, ShareRequest request, Throwable e);

        Context getContext();
    }
}
