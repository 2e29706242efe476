/*
 * Process-wide singleton that starts an app update download through UpdatesDataProvider and
 * mirrors its progress in a notification through UpdateNotifier. init must run before startUpdate,
 * because it creates both helpers from the application context and wires them together through
 * progressListener.
 */
package unnamed;

import android.content.Context;

import com.torrarix.main.data.enumerable.AppVersion;

public class UpdateManager {

    private Context context;
    private UpdatesDataProvider updater;
    private UpdateNotifier notificationHelper;
    /**
     * The download side reports through this listener. Each progress step is posted to the main
     * thread before reaching the notifier, which then builds the notification on a worker thread.
     */
    private DownloadProgressListener progressListener = new DownloadProgressListener() {

        @Override
        public void onProgress(final String path, final int progress) {
            WorkerThreads.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    notificationHelper.updateProgressNotification(path, progress);
                }
            });
        }



        @Override
        public void onDone(final String path) {

            // Once the download is done, a final 100% update is posted after a delay of 1000, so
            // it follows any progress updates already queued. The null check covers the case where
            // init has not set up the notifier.
            WorkerThreads.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (notificationHelper != null) {
                        notificationHelper.updateProgressNotification(path, 100);
                    }
                }
            }, 1000);
        }
    };

    private UpdateManager() {

    }

    public static UpdateManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Uses the application context for both helpers, so they do not keep a reference to the
     * context passed in. Calling init again replaces both helpers.
     */
    public void init(Context context) {
        this.context = context;
        notificationHelper = new UpdateNotifier(this.context.getApplicationContext(), null);
        this.updater = new UpdatesDataProvider(context.getApplicationContext(), progressListener);
    }

    public void startUpdate(AppVersion appVersion) {
        this.updater.downloadUpdate(appVersion);
    }

    /**
     * Class initialization creates the one instance on the first call to getInstance().
     */
    static final class InstanceHolder {
        private static final UpdateManager INSTANCE = new UpdateManager();
    }
}
