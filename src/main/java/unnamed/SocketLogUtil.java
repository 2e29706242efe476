/*
 * Builds the common fields of each socket log record and writes records to logcat at info level. A
 * base record holds fixed labels, the time in two forms, network type, operator, local IP and app
 * version.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class SocketLogUtil {

    public static void writeLog(JSONObject json) {
        HadesLog.logInfo("SocketLogUtil", "[addLogByJson] " + json);
    }

    private static String getCurrentTimeString() {
        // Creates a new formatter on each call because SimpleDateFormat is not thread-safe; the
        // trailing E adds the weekday name in the default locale.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss E");
        return dateFormatter.format(new Date());
    }

    public static JSONObject createBaseLog() {
        JSONObject json = new JSONObject();
        Context context = AppContextProvider.getInstance().getContext();
        // If getNetworkType throws, the catch stops filling the record, so operator, phone_ip and
        // app_version are left out while the earlier fields stay.
        try {
            json.put("log_type", "hades");
            json.put("log_socket_version", "0.0.1");
            json.put("timestamp", System.currentTimeMillis());
            json.put("time", getCurrentTimeString());
            json.put("net_type", NetworkUtil.getNetworkType(context));
            String operator = NetworkUtil.getOperatorName(context) + "," + NetworkUtil.getImsiPrefix(context);
            json.put("operator", operator);
            json.put("phone_ip", NetworkUtil.getLocalIpAddress());
            json.put("app_version", BytesUtil.getAppVersion(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

}
