/*
 * Builds one structured log record for each socket event: network pre-check, creation, handshake,
 * heartbeat, reconnect, read and write. Each method starts from SocketLogUtil.createBaseLog, adds
 * status, host and reason plus any event-specific fields, and passes the record to
 * SocketLogUtil.writeLog. It then echoes the record to logcat. JSON failures are printed and
 * swallowed so they do not reach the caller.
 */
package unnamed;

import org.json.JSONObject;

public class SocketEventLogger {

    /**
     * These records have the same fields as those from logCreate, logHandShake, logHeartbeat,
     * logReconnect and logWrite; only the logcat label tells the events apart.
     */
    public static void logPreCheckNoNetwork(String address, String status, String reason) {
        try {
            JSONObject baseLog = SocketLogUtil.createBaseLog();
            // Under JSONObject.put, a null status, address or reason removes that key instead of
            // storing a null value.
            baseLog.put("status", status);
            baseLog.put("host", address);
            baseLog.put("reason", reason);
            // writeLog only prints the record at info level, and the next line prints it again at
            // error level, so each event appears twice in logcat.
            SocketLogUtil.writeLog(baseLog);
            HadesLog.logError("SocketLogHelper", "[logSocketPreCheckNoNetwork] " + baseLog.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logCreate(String socketAddress, String status, String reason) {
        try {
            JSONObject baseLog = SocketLogUtil.createBaseLog();
            baseLog.put("status", status);
            baseLog.put("host", socketAddress);
            baseLog.put("reason", reason);
            SocketLogUtil.writeLog(baseLog);
            HadesLog.logError("SocketLogHelper", "[logSocketCreate] " + baseLog.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logHandShake(String socketAddress, String status, String reason) {
        try {
            JSONObject baseLog = SocketLogUtil.createBaseLog();
            baseLog.put("status", status);
            baseLog.put("host", socketAddress);
            baseLog.put("reason", reason);
            SocketLogUtil.writeLog(baseLog);
            HadesLog.logError("SocketLogHelper", "[logSocketHandShake] " + baseLog.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logHeartbeat(String socketAddress, String status, String reason) {
        try {
            JSONObject baseLog = SocketLogUtil.createBaseLog();
            baseLog.put("status", status);
            baseLog.put("host", socketAddress);
            baseLog.put("reason", reason);
            SocketLogUtil.writeLog(baseLog);
            HadesLog.logError("SocketLogHelper", "[logSocketHeartbeat] " + baseLog.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds times and source to the shared fields. It uses the same logcat label as logReconnect,
     * so these extra fields are the only way to tell the two apart.
     */
    public static void logReconnectTimes(String socketAddress, String source,
                                         String status, int times, String reason) {
        try {
            JSONObject baseLog = SocketLogUtil.createBaseLog();
            baseLog.put("status", status);
            baseLog.put("host", socketAddress);
            baseLog.put("reason", reason);
            baseLog.put("times", times);
            baseLog.put("source", source);
            SocketLogUtil.writeLog(baseLog);
            HadesLog.logError("SocketLogHelper", "[logSocketReconnect] " + baseLog.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reconnect record without times or source; it shares its logcat label with logReconnectTimes.
     */
    public static void logReconnect(String socketAddress, String status, String reason) {
        try {
            JSONObject baseLog = SocketLogUtil.createBaseLog();
            baseLog.put("status", status);
            baseLog.put("host", socketAddress);
            baseLog.put("reason", reason);
            SocketLogUtil.writeLog(baseLog);
            HadesLog.logError("SocketLogHelper", "[logSocketReconnect] " + baseLog.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds handshakeStatus under the key handshake_status, a field that no other method writes.
     */
    public static void logRead(String socketAddress, String handshakeStatus, String status, String reason) {
        try {
            JSONObject baseLog = SocketLogUtil.createBaseLog();
            baseLog.put("status", status);
            baseLog.put("host", socketAddress);
            baseLog.put("reason", reason);
            baseLog.put("handshake_status", handshakeStatus);
            SocketLogUtil.writeLog(baseLog);
            HadesLog.logError("SocketLogHelper", "[logSocketRead] " + baseLog.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logWrite(String socketAddress, String status, String reason) {
        try {
            JSONObject baseLog = SocketLogUtil.createBaseLog();
            baseLog.put("status", status);
            baseLog.put("host", socketAddress);
            baseLog.put("reason", reason);
            SocketLogUtil.writeLog(baseLog);
            HadesLog.logError("SocketLogHelper", "[logSocketWrite] " + baseLog.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
