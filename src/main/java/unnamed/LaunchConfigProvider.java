/*
 * Fetches the launch config once from common/launch and delivers its newUserPrize and update
 * fields to a LaunchConfigListener on the main thread. Parsing happens in onStream, delivery in
 * onComplete, and any failure, including a null parse result, goes through notifyError, which logs
 * and then posts onError.
 */
package unnamed;

import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.jsonpojo.CommonLaunchConfig;
import com.torrarix.network.listeners.AsyncHttpTaskListener;

import java.io.InputStream;

public class LaunchConfigProvider {

    /**
     * Read when the posted Runnable runs, so a listener set after fetchLaunchConfig but before the
     * reply still receives it.
     */
    private LaunchConfigListener listener;

    public void setListener(LaunchConfigListener listener) {
        this.listener = listener;
    }

    /**
     * Logs and prints the stack trace on the calling thread, then reports on the main thread; a
     * null listener means the error is only logged.
     */
    private void notifyError(final Throwable t) {
        Log.e("ConfigDataPrvdr", "onInfoError");
        t.printStackTrace();
        WorkerThreads.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(t);
                }
            }
        });
    }

    /**
     * Not cached, so each call makes a fresh request; the method has no guard against overlapping
     * calls.
     */
    public void fetchLaunchConfig() {
        AsyncHttpTaskListener taskListener = new AsyncHttpTaskListener() {

            @Override
            public void onComplete(String completeUrl, Object object) {
                handleLaunchConfig(completeUrl, (CommonLaunchConfig) object);
            }



            @Override
            public Object onStream(String streamUrl, InputStream inputStream) throws Throwable {
                return parseLaunchConfig(streamUrl, inputStream);
            }

            // A null config from the parse is reported through onError.
            void handleLaunchConfig(String url, final CommonLaunchConfig config) {
                if (config == null) {
                    notifyError(new IllegalStateException("Launch config is null"));
                    return;
                }
                WorkerThreads.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLaunchConfig(config.newUserPrize, config.update);
                        }
                    }
                });
            }

            @Override
            public void onError(final Throwable t) {
                notifyError(t);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }

            // Returns LoganSquare's result without checks; the null case is handled in
            // handleLaunchConfig instead.
            final CommonLaunchConfig parseLaunchConfig(String url, InputStream in) throws Throwable {
                return LoganSquare.parse(in, CommonLaunchConfig.class);
            }
        };
        AsyncHttpManager.request("common/launch", HttpMethod.GET, taskListener).load();
    }

}
