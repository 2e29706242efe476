package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Takes the errors that the app and its server raise. In OUT mode they go out to the crash
 * reporter; in LOCAL mode they are only logged here.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    public enum Mode {
        OUT,
        LOCAL
    }

    /**
     * Stays LOCAL until init runs, so errors reported before that are only logged.
     */
    private static Mode mode = Mode.LOCAL;

    /**
     * Picks the mode: OUT when crash reporting is on.
     */
    public static void init(Context context) {
        // context is not read; only AppEnv decides the mode.
        mode = AppEnv.isCrashlyticsEnabled() ? Mode.OUT : Mode.LOCAL;
    }

    public static void report(Throwable throwable) {
        // The mode is read at each call, so a later init changes where errors go from then on.
        if (mode == Mode.OUT) {
            DebugUtils.logException(throwable);
        } else {
            Log.e(TAG, "report", throwable);
        }
    }

    public static Mode getMode() {
        return mode;
    }
}
