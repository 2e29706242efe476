/*
 * Walks the cause chain to the innermost throwable, stopping when a cause is null or is the
 * throwable itself.
 */
package unnamed;

public class ThrowableUtils {
    public static Throwable getRootCause(Throwable e) {
        try {
            while (true) {
                Throwable cause = e.getCause();
                if (cause == null || e == cause) {
                    return e;
                }
                e = cause;
            }
        } catch (Throwable e2) {
            // Reached only if getCause throws; returns the deepest throwable reached so far.
            e2.printStackTrace();
            return e;
        }
    }
}
