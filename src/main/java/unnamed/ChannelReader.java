/*
 * Returns the UMENG_CHANNEL value from the application's manifest meta-data. It falls back to the
 * given default when there is no meta-data, when the value is absent or empty, or when the lookup
 * throws.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Reads the distribution channel the package was built for, from the UMENG_CHANNEL meta-data of
 * its manifest.
 */
public class ChannelReader {

    public static String read(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                // toString lets a value the manifest stored as a number be returned as text too.
                if (channel != null && !TextUtils.isEmpty(channel.toString())) {
                    return channel.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultChannel;
    }
}
