/*
 * Static helpers that convert between ints and big-endian byte arrays for the packet format. It
 * also looks up the app's version name and a stored socket address.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

public class BytesUtil {

    /**
     * Writes the low 16 bits big-endian, so 0x1234 gives {0x12, 0x34}; any higher bits are
     * dropped.
     */
    public static byte[] shortToBytes(int s) {
        byte[] bytes = new byte[2];
        for (int i = 1; i >= 0; i--) {
            bytes[i] = (byte) s;
            s = s >> 8;
        }
        return bytes;
    }

    /**
     * Four-byte big-endian form with the most significant byte first; 258 gives {0, 0, 1, 2}.
     */
    public static byte[] intToBytes(int i) {
        byte[] bytes = new byte[4];
        for (int ix = 3; ix >= 0; --ix) {
            bytes[ix] = (byte) i;
            i >>= 8;
        }
        return bytes;
    }

    public static int bytesToShort(byte[] bytes) {
        assert bytes.length == 2;
        // Masking with 0xff stops negative bytes from sign-extending, which keeps the result in
        // 0..65535.
        return (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
    }

    public static int bytesToInt(byte[] bytes) {
        assert bytes.length == 4;
        int r = 0;
        for (int i = 0; i < 4; i++) {
            r <<= 8;
            r |= bytes[i] & 0xFF;
        }
        return r;
    }

    public static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        return getVersionName(context, context.getPackageName());
    }

    /**
     * Returns an empty string when the package lookup throws, for example when no such package is
     * installed.
     */
    public static String getVersionName(Context context, String packageName) {
        String name = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            name = packageInfo.versionName;
        } catch (Exception ignore) {

        }
        return name;
    }

    public static String getSocketConnectAddress() {
        return SocketPrefs.getInstance().getString("socket_connect_address", "null");
    }
}
