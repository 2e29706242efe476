/*
 * Thin wrappers over android.util.Log that prefix every tag with a fixed library label. Info
 * messages go to Log.i, and errors and exceptions go to Log.e.
 */
package unnamed;

import android.util.Log;

public class HadesLog {

    public static void logInfo(String tag, String msg) {
        Log.i("[HadesSocket] " + tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e("[HadesSocket] " + tag, msg);
    }

    public static void logException(Throwable tr) {
        Log.e("[HadesSocket] ", "EXCEPTION", tr);
    }

    public static void logExceptionWithMessage(String msg, Throwable tr) {
        Log.e("[HadesSocket] ", msg, tr);
    }
}
