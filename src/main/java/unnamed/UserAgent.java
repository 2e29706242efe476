/*
 * Builds the user agent once from the app version, the Android release and the device name, with
 * the last two URL-encoded. The result is cached in a static field.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.net.URLEncoder;

public class UserAgent {
    private static String userAgent;

    public static String buildUserAgent(final Context context) {
        // userAgent 是静态的，所以多次调用该方法不会重复创建字符串对象
        if (userAgent == null)
            try {
                userAgent = "torrarix/" + AndroidUtils.getAppVersionName(context) + ", Android/" + URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8") + ", " + URLEncoder.encode(AndroidUtils.getDeviceName(), "UTF-8");
            } catch (Exception e) {
                // An empty string is cached on failure, so the null check never retries and later
                // calls return "".
                userAgent = "";
                e.printStackTrace();
            }

        return userAgent;
    }
}
