/*
 * Opens http and https links in the in-app WebViewActivity, unless the link asks for the system
 * browser or ends in .apk and some activity can view it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torrarix.main.webview.WebViewActivity;

import java.util.Arrays;
import java.util.List;

public class WebViewRoute extends UrlHandler {
    private static final List<String> SUPPORTED_SCHEMES = Arrays.asList("http", "https");

    private Intent resolveIntent() {
        Intent intent;
        if (("yes".equalsIgnoreCase(this.uri.getQueryParameter("openSystemBrowser")))
                || (this.uri.toString().endsWith(".apk"))) {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(this.uri);
            // If there is no context or no activity resolves the VIEW intent, control falls
            // through to the web view intent.
            if ((this.callback.getContext() != null) && (intent.resolveActivity(this.callback.getContext().getPackageManager()) != null)) {
                return intent;
            }
        }

        intent = createWebIntent(this.callback.getContext(), this.uri.toString());
        return intent;
    }

    @Override
    public void handle() {
        try {
            Intent intent = resolveIntent();
            this.callback.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Intent createWebIntent(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);

        // A null context throws NullPointerException here, which handle catches, so nothing
        // starts.
        intent.setClass(context.getApplicationContext(), WebViewActivity.class);
        return intent;
    }

    @Override
    public boolean matches(Uri uri) {
        // The scheme check is case-sensitive, so an uppercase scheme falls through to
        // ExternalRoute.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }
}
