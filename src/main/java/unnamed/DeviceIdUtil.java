package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A stable id for this install: made once as a random UUID and kept in its own preferences file.
 */
public class DeviceIdUtil {

    private static final String PREFS_NAME = "device_id";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * Cached for the life of the process after the first call.
     */
    private static String deviceId;

    /**
     * Synchronized so two threads cannot each make and store a different id.
     */
    public static synchronized String getDeviceId(Context context) {
        if (deviceId == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            deviceId = prefs.getString(KEY_DEVICE_ID, null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                // apply writes in the background; this process already returns the new id.
                // Clearing app data makes a new one.
                prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
            }
        }
        return deviceId;
    }
}
