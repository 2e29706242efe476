/*
 * Wraps the hades.socket.common SharedPreferences file, which shares connect state such as the
 * handshake result, reconnect count and address between the socket classes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SocketPrefs {
    private volatile SharedPreferences prefs;

    static final class InstanceHolder {
        private static final SocketPrefs instance = new SocketPrefs();
    }

    private SocketPrefs() {
    }

    public static SocketPrefs getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Loads lazily with double-checked locking on the volatile field; if no context is available
     * yet it returns null and the next call tries again.
     */
    private SharedPreferences getPrefs() {
        if (null == prefs) {
            synchronized (SocketPrefs.class) {
                if (null == prefs) {
                    Context context = AppContextProvider.getInstance().getContext();
                    if (null != context) {
                        prefs = context.getSharedPreferences("hades.socket.common", Context.MODE_PRIVATE);
                    }
                }
            }
        }
        return prefs;
    }

    public boolean saveInt(String key, int value) {
        // commit writes synchronously and returns whether the write succeeded.
        return getPrefs().edit().putInt(key, value).commit();
    }

    public boolean saveString(String key, String value) {
        return getPrefs().edit().putString(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }
}
