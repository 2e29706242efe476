/*
 * Launches the QQ share proxy activity and turns its later result into calls on the stored
 * callback. That result arrives as a sticky EventBus PositionHolder event. share stores the
 * request and callback, registers this object, reports onStart and starts the activity. onEvent
 * maps the result code to an outcome and then unregisters. ShareRouter keeps one instance of this
 * class, so a newer share call overwrites the fields and gets the next result.
 */
package unnamed;

import android.content.Context;

import com.torrarix.main.share.activities.QQShareProxyActivity_;
import com.torrarix.main.share.enumerable.ShareRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QqShareChannel implements ShareChannelHandler {

    /**
     * Request and callback from the latest share call, which onEvent reads when the result
     * arrives.
     */
    protected ShareRequest request;

    protected ShareCallback callback;

    @Override
    public boolean canHandle(ShareChannel shareChannel) {
        return shareChannel == ShareChannel.QQ;
    }

    @Override
    public void share(final ShareRequest request, final ShareCallback callback) {
        this.callback = callback;

        this.request = request;
        // The check is needed because EventBus rejects registering a subscriber that is already
        // registered, as happens when share runs again before a result.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // onStart is reported before the launch, so it fires even when starting the activity
        // throws.
        callback.onStart(ShareChannel.QQ, request);
        try {
            Context context = callback.getContext();
            context.startActivity(QQShareProxyActivity_.intent(context).shareRequest(request).isQq(true).get());
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PositionHolder event) {
        // the result arrives as a sticky event; clear it so it is not delivered again
        EventBus.getDefault().removeStickyEvent(event);
        // Code 0 reports success, 1 error and 2 cancel; any other code reports nothing but still
        // unregisters below.
        switch (event.resultCode) {
            case 0:
                callback.onSuccess(ShareChannel.QQ, request);
                break;
            case 1:
                callback.onError(ShareChannel.QQ, request, new Exception());
                break;
            case 2:
                callback.onCancel(ShareChannel.QQ, request, new Exception());
                break;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
