/*
 * Dispatches app URIs to a fixed, ordered list of route handlers and builds the URIs those
 * handlers expect. route fills the list lazily, wraps the caller's Router in a Navigator, and
 * gives the URI to the first handler that matches, setting its callback and URI before calling
 * handle. The handlers are shared static instances, so each call overwrites the state left by the
 * previous call. goToCharge skips routing and opens the payment page in the web view directly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.Machine;
import com.torrarix.main.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UrlRouter {
    private static boolean initialized;
    private static List<UrlHandler> routes;

    public static void route(Uri uri, Router router) {
        if (!initialized) {
            // Initialization comes before the null check, so even a null URI builds the list.
            initRoutes();
        }
        if (uri == null) {
            return;
        }

        Navigator callback = new Navigator() {
            @Override
            public Context getContext() {
                return router.getContext();
            }

            @Override
            public void startActivity(Intent intent) {
                router.startActivity(intent);
            }
        };
        // The first route whose matcher accepts the URI handles it.
        Iterator iterator = routes.iterator();
        // ExternalRoute matches every URI, so exactly one handler runs for each non-null URI.
        while (iterator.hasNext()) {
            UrlHandler route = (UrlHandler) iterator.next();
            if (route.matches(uri)) {
                route.setCallback(callback);
                route.setUri(uri);
                route.handle();
                return;
            }
        }

    }

    private static void initRoutes() {
        // Order matters here: WebViewRoute claims every http or https URI, so path routes must
        // come before it, and ExternalRoute must stay last.
        routes = new ArrayList();
        routes.add(new MainRoute());
        routes.add(new LoginRoute());
        routes.add(new ClawRoute());
        routes.add(new MyProfileRoute());
        routes.add(new UserProfileRoute());
        routes.add(new WebViewRoute());
        routes.add(new ExternalRoute());
        initialized = true;
    }

    public static Uri getMainUri() {
        return new Uri.Builder().scheme("http").authority("www.app.example").path("main").build();
    }

    public static Uri getClawUri(Machine machine) {
        // With an authority set, Uri.Builder makes the path absolute (/claw). For example, roomId
        // 12, price 30 and timeout 60 add the encoded parameters roomId=12, price=30 and
        // countdown=60, which are the names ClawRoute reads.
        Uri.Builder builder = new Uri.Builder().scheme("http").authority("www.app.example").path("claw");
        builder.appendQueryParameter("roomId", machine.roomId + "");
        builder.appendQueryParameter("price", machine.price + "");
        builder.appendQueryParameter("deviceId", machine.deviceId);
        builder.appendQueryParameter("countdown", machine.timeout + "");
        return builder.build();
    }

    public static Uri getLoginUri() {
        return new Uri.Builder().scheme("http").authority("www.app.example").path("login").build();
    }

    public static Uri getMyProfileUri() {
        return new Uri.Builder().scheme("http").authority("www.app.example").path("myprofile").build();
    }


    public static void goToCharge(Context context, String auth, String chargeId) {
        try {

            // Each installed flag becomes yes or no. For example, chargeId c1 and auth a, with the
            // first app installed and the second not, give
            // chargeId=c1&zauth=a&os=android&wechatInstalled=yes&alipayInstalled=no#.
            String url = String.format(
                    ApiUrlBuilder.serverUrl() + "/front-pay/payment.html?chargeId=%s&zauth=%s&os=android&wechatInstalled=%s&alipayInstalled=%s#",
                    chargeId, auth, AndroidUtils.isPackageInstalled(context, "com.tencent.mm")
                            ? "yes" : "no", AndroidUtils.isPackageInstalled(context, "com.eg.android.AlipayGphone") ? "yes" : "no");
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", context.getResources().getString(R.string.charge));
            intent.putExtra("url", url);
            Log.i("Router", "[goToCharge] chargeId=" + chargeId);

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.logException(e);
        }
    }

    /**
     * Has the same shape as Router; route adapts the caller's Router to it for the handlers.
     */
    public static abstract interface Navigator {
        public abstract Context getContext();

        public abstract void startActivity(Intent paramIntent);
    }
}
