/*
 * Shares to Qzone through the same proxy activity as QQ, with isQq false, and maps its sticky
 * PositionHolder result to the stored callback. share stores the request and callback, registers
 * this object and launches the activity. onEvent reports one outcome and unregisters. The single
 * instance held by ShareRouter means each new share call replaces the request and callback that
 * the next result is reported to.
 */
package unnamed;

import android.content.Context;

import com.torrarix.main.share.activities.QQShareProxyActivity_;
import com.torrarix.main.share.enumerable.ShareRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QzoneShareChannel implements ShareChannelHandler {

    /**
     * Overwritten on each share call and read by onEvent.
     */
    protected ShareRequest request;

    protected ShareCallback callback;

    @Override
    public boolean canHandle(ShareChannel shareChannel) {
        return shareChannel == ShareChannel.QZONE;
    }

    @Override
    public void share(final ShareRequest request, final ShareCallback callback) {
        this.callback = callback;

        this.request = request;
        // Registering only when not yet registered keeps a repeated share from making EventBus
        // throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            Context context = callback.getContext();
            context.startActivity(QQShareProxyActivity_.intent(context).isQq(false).shareRequest(request).get());
            // Unlike the QQ channel, onStart fires only after the activity starts without
            // throwing.
            callback.onStart(ShareChannel.QZONE, request);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PositionHolder event) {
        // the result arrives as a sticky event; clear it so it is not delivered again
        EventBus.getDefault().removeStickyEvent(event);
        // Result 0 is success, 1 error and 2 cancel; other codes skip the callback but still
        // unregister.
        switch (event.resultCode) {
            case 0:
                callback.onSuccess(ShareChannel.QZONE, request);
                break;
            case 1:
                callback.onError(ShareChannel.QZONE, request, new Exception());
                break;
            case 2:
                callback.onCancel(ShareChannel.QZONE, request, new Exception());
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
