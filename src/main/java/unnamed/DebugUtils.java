/*
 * Sends log messages and exceptions to Crashlytics, only when AppEnv reports it enabled; otherwise
 * both calls do nothing.
 */
package unnamed;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

public class DebugUtils {
    private static List<Long> recentTimes = new ArrayList<>();

    public static void log(int priority, String tag, String msg) {
        if (AppEnv.isCrashlyticsEnabled()) {
            Crashlytics.log(tag + " - " + msg);
        }
    }

    /**
     * Logs at verbose level under the fixed tag "DebugUtils".
     */
    public static void debug(String msg) {
        log(Log.VERBOSE, "DebugUtils", msg);
    }

    public static void logException(Throwable throwable) {
        if (AppEnv.isCrashlyticsEnabled()) {
            Crashlytics.logException(throwable);
        }
    }
}
