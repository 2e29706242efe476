/*
 * Each overload opens an editor, writes one key and calls apply, which updates memory at once and
 * writes to disk in the background.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Writes one value into a SharedPreferences file and applies it.
 */
public class PrefsEditorUtils {

    public static void put(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void put(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void put(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
