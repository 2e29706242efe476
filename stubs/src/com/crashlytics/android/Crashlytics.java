// Stand-in for the Crashlytics SDK, which no registry serves: takes what it is given (user, keys,
// log lines, logged exceptions) and neither keeps nor sends any of it.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void setUserIdentifier(String identifier) {
    }

    public static void setUserName(String name) {
    }

    public static void setString(String key, String value) {
    }

    public static void log(String msg) {
    }

    /**
     * Dropped here; Crashlytics records it as a non-fatal and uploads it.
     */
    public static void logException(Throwable throwable) {
    }
}
