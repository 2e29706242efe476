/*
 * Singleton that reads and writes settings, routing each key either to a content provider or to a
 * SharedPreferences file. Keys listed in ProviderPrefKeys.KEYS go through the provider, with
 * values carried as strings. Reads use the provider's getType answer and writes use ContentValues
 * inserts. All other keys use SharedPreferences, in a file chosen once from the current process
 * name. init must run before any getter or setter, because it sets the context and the shared
 * ContentResolver.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;

public final class SharedPrefManager {
    /**
     * Static, set by init, and used by insert and queryType.
     */
    private static ContentResolver resolver = null;
    /**
     * Maps a process name to its preference file name; filled when the singleton is built.
     */
    private static HashMap<String, String> prefFileByProcess = null;
    public Context context;
    private String processName = null;
    private SharedPreferences prefs = null;
    private String prefsName = null;
    private String baseUri = null;

    private SharedPrefManager() {
        prefFileByProcess = new HashMap<>();
        prefFileByProcess.put("com.example.app", "main_settings");
    }

    public static SharedPrefManager getInstance() {
        return Holder.instance;
    }

    /**
     * Stores the application context rather than the one passed in, and takes the resolver from
     * it.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        resolver = this.context.getContentResolver();
    }

    /**
     * For provider keys, parses the provider's string and keeps defaultValue when it is null.
     * Boolean.parseBoolean yields true only for "true" in any case. Other keys read
     * SharedPreferences.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        boolean result = defaultValue;
        String providerValue;
        if (isProviderKey(key)) {
            providerValue = queryProviderValue(key);
            if (providerValue != null) {
                try {
                    result = Boolean.parseBoolean(providerValue);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            prefs = getPrefs();
            result = prefs.getBoolean(key, defaultValue);
        }
        return result;
    }

    /**
     * Like getBoolean, but a string that doesn't parse is caught and leaves defaultValue, so "abc"
     * returns defaultValue.
     */
    public long getLong(String key, long defaultValue) {
        long result = defaultValue;
        String providerValue;
        if (isProviderKey(key)) {
            providerValue = queryProviderValue(key);
            if (providerValue != null) {
                try {
                    result = Long.parseLong(providerValue);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            prefs = getPrefs();
            result = prefs.getLong(key, defaultValue);
        }
        return result;
    }

    /**
     * A null from the provider keeps defaultValue; an empty string from it is returned as is.
     */
    public String getString(String key, String defaultValue) {
        String result = defaultValue;
        if (isProviderKey(key)) {
            String providerValue = queryProviderValue(key);
            if (providerValue != null) {
                result = providerValue;
            }
        } else {
            prefs = getPrefs();
            result = prefs.getString(key, defaultValue);
        }
        return result;
    }

    /**
     * Provider keys are written as strings through insert; other keys go through PrefsEditorUtils.
     */
    public void putBoolean(String key, boolean value) {
        if (isProviderKey(key)) {
            writeProviderBoolean(key, value);
        } else {
            prefs = getPrefs();
            PrefsEditorUtils.put(prefs, key, value);
        }
    }

    public void putString(String key, String value) {
        if (isProviderKey(key)) {
            writeProviderString(key, value);
        } else {
            prefs = getPrefs();
            PrefsEditorUtils.put(prefs, key, value);
        }
    }

    public void putLong(String key, long value) {
        if (isProviderKey(key)) {
            writeProviderLong(key, value);
        } else {
            prefs = getPrefs();
            PrefsEditorUtils.put(prefs, key, value);
        }
    }

    /**
     * Linear scan of ProviderPrefKeys.KEYS; null or empty keys always go to SharedPreferences.
     */
    private boolean isProviderKey(String key) {
        if (key == null || key.length() == 0) {
            return false;
        }
        for (String temp : ProviderPrefKeys.KEYS) {
            if (key.equals(temp)) {
                return true;
            }
        }
        return false;
    }


    /**
     * The key is appended unencoded to the base URI as its last path segment.
     */
    private String queryProviderValue(String key) {
        Uri uri = Uri.parse(getBaseUri() + key);
        String providerValue = queryType(uri);
        return providerValue;
    }


    private void writeProviderString(String key, String value) {
        Uri uri = Uri.parse(getBaseUri() + key);
        ContentValues contentValues = new ContentValues();
        contentValues.put(key, value);
        insert(uri, contentValues);
    }

    private void writeProviderLong(String key, long value) {
        Uri uri = Uri.parse(getBaseUri() + key);
        ContentValues contentValues = new ContentValues();
        // Longs and booleans are stored as their text, which is the form getLong and getBoolean
        // parse back.
        contentValues.put(key, String.valueOf(value));
        insert(uri, contentValues);
    }

    private void writeProviderBoolean(String key, boolean value) {
        Uri uri = Uri.parse(getBaseUri() + key);
        ContentValues contentValues = new ContentValues();
        contentValues.put(key, String.valueOf(value));
        insert(uri, contentValues);
    }

    /**
     * Synchronized so the lazy file-name lookup runs once across threads. A SharedPreferences
     * handle is still requested from the context on each call.
     */
    private synchronized SharedPreferences getPrefs() {
        if (prefsName == null || prefsName.length() == 0) {
            if (processName == null || processName.length() == 0) {
                processName = getCurrentProcessName();
            }
            // Processes missing from the map use the default file name.
            if (prefFileByProcess.containsKey(processName)) {
                prefsName = prefFileByProcess.get(processName);
            } else {
                prefsName = "main_settings";
            }
        }
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Returns the name of the running process whose pid matches this one. If the service, the list
     * or a match is missing, it returns the default name, which maps to the default file.
     */
    private String getCurrentProcessName() {
        ActivityManager am = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE));
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> procInfos = am
                    .getRunningAppProcesses();
            int pid = android.os.Process.myPid();
            if (procInfos != null) {
                for (int i = 0; i < procInfos.size(); i++) {
                    if (procInfos.get(i).pid == pid) {
                        return procInfos.get(i).processName;
                    }
                }
            }
        }

        return "com.example.app";
    }

    /**
     * Built once and cached. This, insert and queryType are protected, so a subclass can override
     * them.
     */
    protected String getBaseUri() {
        if (baseUri == null) {
            baseUri = "content://com.example.app.sharedpref/";
        }
        return baseUri;
    }

    protected void insert(Uri uri, ContentValues contentValues) {
        resolver.insert(uri, contentValues);
    }

    /**
     * ContentResolver.getType serves as the read channel: the provider's answer for the key URI is
     * the stored value, and null means absent.
     */
    protected String queryType(Uri uri) {
        return resolver.getType(uri);
    }

    /**
     * Holds the singleton; class initialization creates it on the first getInstance call,
     * thread-safely.
     */
    final static class Holder {
        private final static SharedPrefManager instance = new SharedPrefManager();
    }
}
