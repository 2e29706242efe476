/*
 * Helpers around the HadesService socket service: start it, stop it, and detect whether it is
 * running. A health check restarts the service when it is absent and otherwise broadcasts a
 * request to recheck the socket connection. It also builds a type 1 RequestMessage whose body is a
 * JSON object describing the device, app, channel, network and current user token. Every platform
 * call is wrapped so that errors are printed rather than thrown.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.solrinix.socket.HadesService;
import com.solrinix.socket.data.RequestMessage;
import com.torrarix.main.data.enumerable.User;

import java.util.List;

import org.json.JSONObject;

public class HadesAppUtil {

    public static void startHadesService(Context context){
        try {
            // Any Throwable from starting the service is printed and swallowed, so callers get no
            // signal that it failed.
            context.startService(new Intent(context, HadesService.class));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void stopHadesService(Context context){
        try {
            context.stopService(new Intent(context, HadesService.class));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean isHadesServiceRunning(Context context){
        boolean isServiceRunning = false;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for the whole list rather than a truncated one.
            List<ActivityManager.RunningServiceInfo> svrList = activityManager.getRunningServices(Integer.MAX_VALUE);// 获取运行的服务.

            for (ActivityManager.RunningServiceInfo info : svrList) {
                // Matching is by the fully qualified class name string, so renaming or moving the
                // service class must be mirrored here.
                if (info.service.getClassName().equals("com.solrinix.socket.HadesService")) {
                    isServiceRunning = true;
                    Log.e("HadesAppUtil","socket_v2 service is running.....");
                    break;
                }
            }
            if (!isServiceRunning) {
                Log.e("HadesAppUtil","socket_v2 service is stop.....");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        // False both when the service is absent and when the query itself threw.
        return isServiceRunning;
    }

    public static void checkSocketConnection(Context context){
        // A dead service is restarted; a running one is told through the CHANGE_SOCKET_STATE
        // broadcast to check its connection.
        if (!isHadesServiceRunning(context)){
            Log.e("HadesAppUtil","hades  socketService 已死，重启......");
            startHadesService(context);
        }else {
            Log.e("HadesAppUtil","hades  发送检查socket连接广播");
            Intent intent = new Intent("com.solrinix.socket.CHANGE_SOCKET_STATE");
            context.sendBroadcast(intent);
        }
    }

    public static RequestMessage buildRequestMessage(Context context, int seqNum){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", DeviceIdUtil.getDeviceId(context));
            jsonObject.put("deviceName", Build.MODEL);
            jsonObject.put("osVersion", Build.VERSION.RELEASE);
            jsonObject.put("osName", "android");
            // A null token removes the key rather than storing null, because JSONObject.put treats
            // null as removal.
            jsonObject.put("token", User.currentUser().token);
            jsonObject.put("appVersion", AndroidUtils.getAppVersionName(context));
            jsonObject.put("channel", ChannelUtil.getChannel(context));
            jsonObject.put("net", NetworkUtils.getNetworkLabel(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is the JSON text, which may lack later fields if an earlier lookup threw.
        return new RequestMessage(1, seqNum, jsonObject.toString());
    }

}
