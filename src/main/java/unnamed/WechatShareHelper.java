/*
 * Shares a web page link to WeChat Moments or a contact. shareTo registers the SDK handle, then
 * shareWebpage builds the message, gets a thumbnail image either asynchronously or at once, and
 * passes it through sendSafely to sendWebpageMessage. That method compresses the thumbnail, sets
 * the scene and a transaction string, and sends the request on the shared wxApi. wxApi and req are
 * static and replaced on each share.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torrarix.main.R;
import com.torrarix.main.app.ClawApplication;
import com.torrarix.main.share.enumerable.ShareRequest;
import com.torrarix.network.listeners.AsyncHttpTaskBitmapListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatShareHelper extends ShareHelper {

    /**
     * Set by registerWechat and used by sendWebpageMessage, so registerWechat must run before any
     * send.
     */
    private static IWXAPI wxApi;
    private static SendMessageToWX.Req req;

    public static void registerWechat() {
        wxApi = WXAPIFactory.createWXAPI(ClawApplication.getApplication(),
                "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static boolean checkWechatInstalled(Context context) {
        boolean installed = AndroidUtils.isPackageInstalled(context, "com.tencent.mm");
        if (!installed) {
            Toast.makeText(context, String.format(context.getString(R.string.app_not_installed), context.getString(R.string.wechat)), Toast.LENGTH_LONG).show();
        }
        return installed;
    }

    public static void shareToMoment(ShareRequest request) {
        shareTo(request, ShareTarget.MOMENT);
    }

    public static void shareToContact(ShareRequest request) {
        shareTo(request, ShareTarget.CONTACT);
    }

    public static void shareTo(ShareRequest request, ShareTarget target) {
        // Registering before every share makes sure wxApi exists whichever entry point is used.
        registerWechat();
        shareWebpage(request, target);
    }

    private static void shareWebpage(final ShareRequest request, final ShareTarget target) {
        WXWebpageObject webPage = new WXWebpageObject();
        // The page url gets channel, version and uid parameters added by ShareHelper.
        webPage.webpageUrl = ShareHelper.appendShareParams(request.getUrl());
        final WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.description = request.getDescription();
        msg.title = request.getText();
        String imageUri = request.getImageUri();
        // Supported uris load asynchronously; if loading fails the error is logged and the share is
        // sent without the image.
        if (!TextUtils.isEmpty(imageUri) && AsyncImageTask.isSupportedUri(Uri.parse(imageUri))) {
            AsyncImageTask task = new AsyncImageTask(Uri.parse(imageUri));
            task.setListener(new AsyncHttpTaskBitmapListener() {

                @Override
                public void onComplete(String tag, Bitmap bitmap) {
                    // The async path sends later from the task callback; on error the share still
                    // goes out without an image.
                    sendSafely(bitmap, msg, target, request.getExtra());
                }

                @Override
                public void onError(Throwable error) {
                    Log.e("WechatShareHelper", "[shareWebpage] onError", error);
                    sendSafely(null, msg, target, request.getExtra());
                }
            });
            task.execute();
        } else {
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(imageUri)) {
                // A non-empty uri that the async task does not support is decoded at once and
                // scaled to 200 by 200.
                bitmap = BitmapUtils.decodeUri(ClawApplication.getApplication(), Uri.parse(imageUri));
                bitmap = BitmapUtils.resize(bitmap, 200, 200);
            }
            sendSafely(bitmap, msg, target, request.getExtra());
        }
    }

    private static void sendSafely(Bitmap bitmap, WXMediaMessage msg, ShareTarget target, String extra) {
        try {
            // Any exception while sending is printed and logged, and that share is dropped.
            sendWebpageMessage(bitmap, msg, target, extra);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.logException(e);
        }
    }

    private static void sendWebpageMessage(Bitmap bitmap, WXMediaMessage msg, ShareTarget target, String extra) {
        Bitmap thumbBitmap = BitmapUtils.createThumbnail(bitmap);
        if (thumbBitmap == null) {
            // With no usable thumbnail the launcher icon is used instead.
            thumbBitmap = ((BitmapDrawable) (ClawApplication.getApplication().getResources().getDrawable(R.drawable.ic_launcher))).getBitmap();
        }
        // Compression targets 32 * 1024 = 32768 bytes for the thumbnail.
        msg.thumbData = BitmapUtils.compressToBytes(thumbBitmap, false, 32 * 1024);
        if (bitmap != null && !bitmap.isRecycled()) {
            // The source bitmap is recycled once the thumbnail is made, so callers must not use it
            // after sending.
            bitmap.recycle();
        }
        req = new SendMessageToWX.Req();
        // An oversized thumbnail is only reported; the request is still sent.
        if (msg.thumbData != null && msg.thumbData.length > 32 * 1024) {
            DebugUtils.log(Log.DEBUG, "WechatShareHelper", "WEIXIN SHARE PIC SIZE IS: " + msg.thumbData.length);
            DebugUtils.logException(new Exception("weixin_share over size"));
        }
        switch (target) {
            case MOMENT:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            case CONTACT:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
        }
        String transaction = buildTransaction(extra, target);
        req.transaction = transaction;
        Log.d("WechatShareHelper", "transaction is: " + transaction);
        req.message = msg;
        // Sends on the shared wxApi, which registerWechat has set.
        wxApi.sendReq(req);
    }

    /**
     * For MOMENT with extra "abc" the result is "abc|wxShareToMoment|<millis>", and with empty
     * extra it is "wxShareToMoment|<millis>"; CONTACT uses wxShareToContact the same way.
     */
    private static String buildTransaction(String extra, ShareTarget target) {
        String transaction = null;
        switch (target) {
            case MOMENT:
                transaction = TextUtils.isEmpty(extra) ? String.format("%s|%s", "wxShareToMoment", System.currentTimeMillis()
                ) : String.format("%s|%s|%s", extra, "wxShareToMoment", System.currentTimeMillis());
                break;
            case CONTACT:
                transaction = TextUtils.isEmpty(extra) ? String.format("%s|%s", "wxShareToContact", System.currentTimeMillis()
                ) : String.format("%s|%s|%s", extra, "wxShareToContact", System.currentTimeMillis());
                break;
            default:
                transaction = extra == null ? String.valueOf(System.currentTimeMillis()) : extra + "|" + System.currentTimeMillis();
        }
        return transaction;
    }

    public enum ShareTarget {

        CONTACT,
        MOMENT,

    }
}
