package unnamed;

import android.os.Build;

/**
 * Checks of the platform version this runs on.
 */
public class VersionUtils {

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
}
