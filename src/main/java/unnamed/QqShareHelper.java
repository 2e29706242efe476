/*
 * Shares a link to QQ or Qzone through the Tencent SDK. shareToQq reads title, description, url
 * and image from the request, falls back to the server logo when there is no image, and wraps the
 * caller's callback in an IUiListener. doShare builds the parameter bundle and hands it, with that
 * listener, to the SDK on the current activity. checkQqInstalled is a separate guard that shows a
 * toast when the QQ package is missing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torrarix.main.R;
import com.torrarix.main.app.ClawApplication;
import com.torrarix.main.share.enumerable.ShareRequest;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QqShareHelper extends ShareHelper {

    public static boolean checkQqInstalled(Context context) {
        // Checks for the com.tencent.mobileqq package and shows a long toast naming QQ when it is
        // absent.
        boolean installed = AndroidUtils.isPackageInstalled(context, "com.tencent.mobileqq");
        if (!installed) {
            Toast.makeText(context, String.format(context.getString(R.string.app_not_installed), context.getString(R.string.qq)), Toast.LENGTH_LONG).show();
        }
        return installed;
    }

    private static Tencent createTencent() {
        return Tencent.createInstance("YOUR_QQ_APP_ID", ClawApplication.getApplication());
    }

    public static IUiListener shareToQq(ShareRequest request, boolean isShareQQ, ShareCallback callback) {
        String title = request.getText();
        String description = request.getDescription();
        String url = request.getUrl();
        String imageUrl = request.getImageUri();
        if (TextUtils.isEmpty(imageUrl)) {
            // With no image, the server's logo path is used, for example serverUrl() plus
            // /static/logo.png.
            imageUrl = ApiUrlBuilder.serverUrl() + "/static/logo.png";
        }
        // Each outcome forwards to the callback when one is given, and errors and cancels are also
        // logged; the listener is returned so the caller has the object handed to the SDK.
        IUiListener listener = new IUiListener() {

            @Override
            public void onComplete(Object o) {
                Log.e("QQShareHelper", "onComplete");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (callback != null) {
                    callback.onError(new Exception(uiError.errorMessage));
                }
                Log.e("QQShareHelper", "onError " + uiError.errorMessage + " - " + uiError.errorDetail);
                DebugUtils.logException(new Exception("share to qq error"));
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel(new Exception("Cancel_QQ_Share"));
                }
                Log.e("QQShareHelper", "[onCancel]");
                DebugUtils.log(Log.DEBUG, "QQShareHelper", "Cancel_QQ_Share");
            }
        };
        doShare(isShareQQ, title, description, url, imageUrl, listener);
        return listener;
    }

    private static void doShare(boolean isShareQQ, String title, String description, String url, String imageUrl,
                                IUiListener listener) {
        Activity activity = ClawApplication.getApplication().getCurrentActivity();
        // Without a current activity nothing is shared and the listener is never called.
        if (activity == null) {
            return;
        }
        Tencent tencent = createTencent();
        Bundle params = new Bundle();
        Log.i("QQShareHelper", "[share] imageUrl = " + imageUrl);
        // A url that is not recognised as an image is blanked, so the imageUrl key is left out
        // below.
        if (!FileUtils.isImageUri(Uri.parse(imageUrl))) {
            imageUrl = "";
        }
        Log.i("QQShareHelper", "[share] imageUrl == " + imageUrl);
        // Both branches use the same keys; only imageUrl differs, a single string for QQ and a
        // one-element list for Qzone.
        if (isShareQQ) {
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", description);
            // The target url gets channel, version and uid parameters added by ShareHelper.
            params.putString("targetUrl", ShareHelper.appendShareParams(url));
            params.putString("appName", activity.getString(R.string.app_name));
            if (!TextUtils.isEmpty(imageUrl)) {
                params.putString("imageUrl", imageUrl);
            }
        } else {
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", description);
            params.putString("targetUrl", ShareHelper.appendShareParams(url));
            params.putString("appName", activity.getString(R.string.app_name));
            if (!TextUtils.isEmpty(imageUrl)) {
                ArrayList<String> imageUrls = new ArrayList<String>();
                imageUrls.add(imageUrl);
                params.putStringArrayList("imageUrl", imageUrls);
            }
        }
        if (isShareQQ) {
            tencent.shareToQQ(activity, params, listener);
        } else {
            tencent.shareToQzone(activity, params, listener);
        }
    }
}
