/*
 * Serializes connect attempts on one handler and applies a capped reconnect backoff. Message 1
 * always starts a connect, message 2 starts one only when the connecting flag is clear, and
 * message 3 clears that flag. SocketStatusReporter posts 3 through markDisconnected for every
 * creation outcome except start. A connect closes the old socket, opens a new channel and hands it
 * to SocketCreateThread, whose result goes to SocketStatusReporter. The reconnect counter lives in
 * SocketPrefs, shared with ReadStatusManager, which zeroes it on handshake success.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.nio.channels.SocketChannel;

public class SocketConnectManager extends Handler {

    /**
     * Seconds to wait before each reconnect attempt, indexed by the stored reconnect count; six
     * entries mean six delayed attempts before giving up.
     */
    private int[] reconnectDelays;

    /**
     * True from a connect's start until message 3 arrives; only message 2 checks it.
     */
    private volatile boolean connecting;

    private SocketConnectManager() {
        connecting = false;
        reconnectDelays = new int[]{10, 30, 60, 90, 120, 180};
    }

    public static SocketConnectManager getInstance() {
        return InstanceHolder.instance;
    }

    static class InstanceHolder {
        private static final SocketConnectManager instance = new SocketConnectManager();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                connecting = true;
                connectSocket();
                break;
            case 2:
                if (!connecting) {
                    connecting = true;
                    connectSocket();
                }
                break;
            case 3:
                connecting = false;
                break;
        }
    }

    private static void resetConnectionState() {
        SocketPrefs.getInstance().saveString("hand_shake_result", "hand_shake_default");
        SocketCommonStore.remove("socket_connect_status");
    }

    private void resetReconnectTimes() {
        SocketPrefs.getInstance().saveInt("reconnect_socket_times", 0);
    }

    private void scheduleConnect(int delayTimeMs) {
        // Dropping any pending message 2 keeps one delayed attempt at a time, the latest delay
        // winning.
        removeMessages(2);
        sendMessageDelayed(obtainMessage(2), delayTimeMs);
    }

    private void connectSocket() {
        // Cancels a scheduled backoff attempt, since this connect supersedes it.
        removeMessages(2);
        SocketManager.closeAll();
        SocketChannel channel = SocketManager.createChannel();
        if (null != channel) {
            resetConnectionState();
            Thread socketCreateThread = new SocketCreateThread(channel, SocketStatusReporter.getInstance());
            socketCreateThread.start();
        } else {
            // Without a channel no creation thread will report back, so the flag is cleared here
            // to let later connect requests through.
            markDisconnected();
        }
    }

    public void reconnect(final String reason) {
        int times = SocketPrefs.getInstance().getInt("reconnect_socket_times", 0);
        // Example: stored count 0 waits 10 s and stores 1; count 5 waits 180 s and stores 6; count
        // 6 reaches the else branch, logs all failure and closes everything without scheduling.
        if (times < reconnectDelays.length) {
            SocketPrefs.getInstance().saveInt("reconnect_socket_times", times + 1);
            final int delay = reconnectDelays[times] * 1000;
            HadesLog.logError("SocketConnectManager", "[reconnectSocketDelay] reconnect times = " + times + ", delayTime = " + delay);
            scheduleConnect(delay);
            final int times2 = times;
            WorkerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        SocketEventLogger.logReconnectTimes(BytesUtil.getSocketConnectAddress()
                                , reason, "socket_reconnect_times"
                                , times2, "第" + times2 + "次重连将在" + delay + "毫秒之后进行");
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        } else {
            WorkerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        SocketEventLogger.logReconnectTimes(BytesUtil.getSocketConnectAddress()
                                , reason, "socket_reconnect_all_failure"
                                , times, "reconnect all failure!");
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
            SocketManager.closeAll();
        }
    }

    public void markDisconnected() {
        removeMessages(3);
        sendMessage(obtainMessage(3));
    }

    public void connect() {
        // Resets the backoff counter because an explicit connect starts a fresh series.
        resetReconnectTimes();
        removeMessages(1);
        sendMessage(obtainMessage(1));
    }

    public void connectIfNotConnecting() {
        resetReconnectTimes();
        removeMessages(2);
        sendMessage(obtainMessage(2));
    }

    public void checkAndReconnect() {
        if (!SocketManager.isConnected()) {
            HadesLog.logError("SocketConnectManager", "[checkAndReconnect]  长连接已断开，重新连接");
            connect();
        } else {
            HadesLog.logError("SocketConnectManager", "[checkAndReconnect]  长连接正常，不需要重新连接");
        }
    }
}
