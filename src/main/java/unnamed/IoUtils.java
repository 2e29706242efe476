package unnamed;

import java.io.Closeable;

/**
 * Closing helpers that never throw.
 */
public class IoUtils {

    /**
     * Closes the stream or cursor, if any, and drops whatever its close throws.
     */
    public static void closeQuietly(Closeable closeable) {
        // null is allowed, so callers can close in a finally block without a check.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // ignored
            }
        }
    }
}
