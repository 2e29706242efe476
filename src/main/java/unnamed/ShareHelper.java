/*
 * Shared helpers for the share classes. resolveShareUri picks a uri for sharing, using the server
 * logo when none is given, and checkUriForShare decides when it is ready, polling once a second
 * until it is ready or out of retries. appendShareParams adds channel, app version and user id
 * query parameters to a share link. UriCallback and ShareCallback are how results reach callers.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.torrarix.main.app.ClawApplication;
import com.torrarix.main.data.enumerable.User;

public class ShareHelper {

    public interface UriCallback {

        void onReady(Uri showUri);

        void onFallback(Uri showUri);

    }

    public interface ShareCallback {

        void onSuccess();

        void onError(Throwable error);

        void onCancel(Throwable cancelReason);

    }

    public static void resolveShareUri(Uri uri, UriCallback callback) {
        // A null or empty uri becomes serverUrl() plus /static/logo.png, which matches the http
        // check below when the server url is http.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            uri = Uri.parse(ApiUrlBuilder.serverUrl() + "/static/logo.png");
        }
        checkShareUri(uri, callback);
    }

    public static void checkShareUri(Uri inputUri, UriCallback callback) {
        checkUriForShare(inputUri, callback, 0);
    }

    // Rechecks once a second until the uri is ready for sharing; gives up after 10 retries
    public static void checkUriForShare(Uri inputUri, UriCallback callback, final int retryCount) {
        Log.d("ShareHelper", "checkShowUriForShareReady " + retryCount + " " + inputUri);
        // http and android.resource uris count as ready at once; any other uri waits until the
        // stored uri_for_share preference equals it.
        if (StreamUtils.PATTERN_HTTP.matcher(inputUri.toString()).find()) {
            callback.onReady(inputUri);
        } else if (StreamUtils.PATTERN_ANDROID_RESOURCE.matcher(inputUri.toString()).find()) {
            callback.onReady(inputUri);
        } else if (retryCount == 10) {
            callback.onFallback(inputUri);
        } else {
            Log.d("ShareHelper", "KEY_URI_FOR_SHARE is : " + SharedPrefManager.getInstance().getString("uri_for_share", ""));
            if (SharedPrefManager.getInstance().getString("uri_for_share", "").equals(inputUri.toString())) {
                callback.onReady(inputUri);
            } else {
                final Uri uri = inputUri;
                // Rechecks are posted, so this call returns at once and later callbacks come from
                // the posted task.
                WorkerThreads.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkUriForShare(uri, callback, retryCount + 1);
                    }
                }, 1000);
            }
        }
    }

    public static String appendShareParams(String url) {
        try {
            url = String.format("%s%sappchannel=%s&appVersion=%s",
                    url,
                    url.contains("?") ? "&" : "?",
                    ChannelUtil.getChannel(ClawApplication.getApplication()),
                    AndroidUtils.getAppVersionName(ClawApplication.getApplication()));
            if (!url.contains("uid=")) {
                // uid is added only when the url does not already contain "uid=", so a url that
                // already carries one is not given it twice.
                url = String.format("%s&uid=%s", url, User.currentUser().uid);
            }
        } catch (Exception e) {
            // On any failure the url is returned as far as it had been built, possibly unchanged,
            // and the error is logged.
            e.printStackTrace();
            DebugUtils.logException(new Exception("ShareHelper_ERROR_URL=" + url));
            DebugUtils.logException(e);
        }
        return url;
    }

}
