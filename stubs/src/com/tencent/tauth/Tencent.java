// Stand-in for the QQ open SDK's Tencent entry point, which no registry serves. A share keeps
// what is shared and hands it to the QQ app (package com.tencent.mobileqq) for a result; the
// QQ app's answer comes back through onActivityResultData: cancelled, an error (extras
// errorCode, errorMessage, errorDetail), or done, which hands the kept share to onComplete.
// Without the QQ app the listener hears onError(-1, "QQ not installed").
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String ACTION_SHARE = "com.tencent.mobileqq.action.SHARE";
    private static final int REQUEST_QQ_SHARE = 0x5101;
    private static final int REQUEST_QZONE_SHARE = 0x5102;

    /** The share handed to the QQ app and not yet answered. */
    private static Bundle pendingShare;

    private Tencent() {
    }

    /**
     * appId and context are ignored here; the SDK needs the appId to identify the app.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, REQUEST_QQ_SHARE, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, REQUEST_QZONE_SHARE, listener);
    }

    private static void share(Activity activity, Bundle params, int requestCode, IUiListener listener) {
        try {
            pendingShare = new Bundle(params);
            activity.startActivityForResult(new Intent(ACTION_SHARE).setPackage(QQ_PACKAGE).putExtras(params), requestCode);
        } catch (Exception e) {
            pendingShare = null;
            if (listener != null) {
                listener.onError(new UiError(-1, "QQ not installed", e.getMessage()));
            }
        }
    }

    /** Reports the QQ app's answer to a share; any other activity result is not handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null || (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE)) {
            return false;
        }
        Bundle shared = pendingShare;
        pendingShare = null;
        int errorCode = data == null ? 0 : data.getIntExtra("errorCode", 0);
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (errorCode != 0 || shared == null) {
            listener.onError(new UiError(errorCode == 0 ? -1 : errorCode,
                    data == null ? null : data.getStringExtra("errorMessage"),
                    data == null ? null : data.getStringExtra("errorDetail")));
        } else {
            JSONObject response = new JSONObject();
            try {
                for (String key : shared.keySet()) {
                    response.put(key, JSONObject.wrap(shared.get(key)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            listener.onComplete(response);
        }
        return true;
    }
}
