/*
 * Classifies the active connection and derives OkHttp timeouts and a network label from that
 * classification. getNetworkType maps the active network to a short name, the timeout getters
 * switch on that name, and newHttpClient feeds the timeouts into a client that also adds a
 * user-agent interceptor. getNetworkLabel joins the carrier code from the subscriber ID with the
 * network type. getNetworkType declares Exception; the carrier, connectivity and timeout helpers
 * catch failures and fall back to fixed values.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NetworkUtils {
    private static String emptyValue = "";

    /**
     * Takes the first five characters of the subscriber ID and puts a hyphen after the third, so
     * an ID starting 46001 gives "460-01". A null ID gives "unknown". So does any exception, such
     * as a missing permission or an ID shorter than five characters, where substring throws.
     */
    public static String getCarrierCode(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String iccCode = telephonyManager.getSubscriberId();
            if (iccCode == null) {
                return "unknown";
            } else {
                String firTree = iccCode.substring(0, 5);
                StringBuffer stringBuffer = new StringBuffer(firTree);
                stringBuffer.insert(3, "-");
                return stringBuffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * Reports true when the active network is connected or connecting; otherwise it falls back to
     * checking whether Wi-Fi is fully CONNECTED. A null context or manager gives false. So does a
     * null Wi-Fi info, which is caught as an exception.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean flag = false;
        try {
            if (context == null) return false;
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo netWorkinfo = connectivity.getActiveNetworkInfo();
                if (netWorkinfo != null && netWorkinfo.isConnectedOrConnecting()) {
                    flag = true;
                } else {
                    flag = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Wi-Fi becomes "wlan", and mobile subtypes are bucketed into "2g", "3g" or "4g", with HSUPA
     * and any unlisted subtype as "cellular". No active network gives the string "null", and any
     * other type, such as Ethernet, gives "".
     */
    public static String getNetworkType(Context context) throws Exception {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = connMgr.getActiveNetworkInfo();
        String NetworkName = "";
        if (net == null) {
            NetworkName = "null";
        } else {
            if (net.getType() == (ConnectivityManager.TYPE_WIFI)) {
                NetworkName = "wlan";
            } else if (net.getType() == (ConnectivityManager.TYPE_MOBILE)) {
                switch (net.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        NetworkName = "2g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        NetworkName = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        NetworkName = "4g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    default:
                        NetworkName = "cellular";
                        break;
                }
            }
        }
        return NetworkName;
    }

    /**
     * Only "wlan", "4g" and "3g" get their own values. "cellular", "2g", "null", "" and a thrown
     * lookup all get 15000 ms.
     */
    public  static int getWriteTimeout(Context context){
        try {
            String networkType = getNetworkType(context);
            switch (networkType){
                case "wlan":
                    return 8000;
                case "4g":
                    return 8000;
                case "3g":
                    return 10000;
                default:
                    return 15000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 15000;
    }
    /**
     * Uses shorter values than getWriteTimeout. A thrown lookup returns 5000 ms here, while an
     * unlisted type reaches the default of 10000 ms.
     */
    public  static int getConnectTimeout(Context context){
        try {
            switch (getNetworkType(context)){
                case "wlan":
                    return 5000;
                case "4g":
                    return 5000;
                case "3g":
                    return 8000;
                default:
                    return 10000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 5000;
    }

    /**
     * FORCE_NETWORK makes OkHttp skip its response cache for requests built from this builder.
     */
    public static Request.Builder newRequestBuilder(Context context, String userAgent){
        Request.Builder requestBuilder =  new Request.Builder()
                .header("User-Agent" , userAgent)
                .cacheControl(CacheControl.FORCE_NETWORK);
        return requestBuilder;
    }
    
    /**
     * Timeouts are sampled from the network type when the client is built and do not follow later
     * changes. The read timeout comes from getWriteTimeout, so on 3g, for example, read and write
     * are both 10000 ms and connect is 8000 ms.
     */
    public static OkHttpClient newHttpClient(Context context,String userAgent){
        int connectTime = NetworkUtils.getConnectTimeout(context);
        int writeTimeout = NetworkUtils.getWriteTimeout(context);
        int readTimeout = NetworkUtils.getWriteTimeout(context);
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(connectTime, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new UserAgentInterceptor(userAgent))  // use specific user agent
                .build();
        return httpClient;
    }

    // e.g. 0-0-0, 0-0-wifi, 460-01-3g, 460-01-cellular, unknown-4g; other network types give ""
    public static String getNetworkLabel(Context context) {
        String label = "";
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMan.getActiveNetworkInfo();
        if (netInfo == null) {
            label = "0-0-0";
        } else {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                label = "0-0-wifi";
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    // If getNetworkType throws, the carrier code is fetched again and paired with
                    // "cellular" instead.
                    label = getCarrierCode(context) + "-" + getNetworkType(context);
                } catch (Exception e) {
                    label = getCarrierCode(context) + "-cellular";
                    e.printStackTrace();
                }
            } else {
                label = "";
            }
        }
        return label;
    }
}
