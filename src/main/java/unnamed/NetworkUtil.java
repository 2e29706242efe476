/*
 * Gathers network facts for log records: operator name, a shortened subscriber-id prefix, whether
 * a network is up, a coarse connection type, and the first non-loopback, non-link-local address.
 * Most of these methods catch failures and return a fallback value. getNetworkType instead
 * declares Exception and lets failures reach the caller.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtil {

    private static String localIpCache = "";

    /**
     * Returns an empty string if the telephony service lookup or the call throws.
     */
    public static String getOperatorName(Context context) {
        String name = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            name = telephonyManager.getNetworkOperatorName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Takes the first five characters and inserts a hyphen after the third, so 12345... becomes
     * 123-45. A null id gives unknown. An id shorter than five characters makes substring throw,
     * which also leaves unknown.
     */
    public static String getImsiPrefix(Context context) {
        String prefix = "unknown";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = telephonyManager.getSubscriberId();
            if (imsi == null) {
                prefix = "unknown";
            } else {
                String shortImsi = imsi.substring(0, 5);
                StringBuffer buffer = new StringBuffer(shortImsi);
                buffer.insert(3, "-");
                prefix = buffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prefix;
    }

    /**
     * True when the active network is connected or connecting; otherwise it checks whether the
     * Wi-Fi network reports CONNECTED. A null context, a missing ConnectivityManager or any
     * exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null) {
                    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                        result = true;
                    } else {
                        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        NetworkInfo.State wifiState = wifiInfo.getState();
                        if (wifiState == NetworkInfo.State.CONNECTED) result = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Maps the active network to "null" when there is none, then wlan, 3g, 4g or 2g. Other mobile
     * subtypes give cellular, and any other network type gives an empty string. A null context
     * throws to the caller.
     */
    public static String getNetworkType(Context context) throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        String netType;
        if (networkInfo == null) {
            netType = "null";
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = "wlan";
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (networkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    netType = "3g";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                // Subtype 15 is written as a number and grouped with LTE as 4g.
                case 15:
                    netType = "4g";
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    netType = "2g";
                    break;
                default:
                    netType = "cellular";
                    break;
            }
        } else {
            netType = "";
        }
        return netType;
    }

    /**
     * Checks every interface and address in enumeration order and returns the first one that is
     * neither loopback nor link-local, which may be IPv4 or IPv6. Returns an empty string if none
     * qualifies or if enumeration throws.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
