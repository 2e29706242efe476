/*
 * Main-thread Handler singleton that drives the socket heartbeat. start queues message 1 for 30
 * seconds later; each time it fires, handleMessage sends a numbered PingMessage and queues the
 * next one, so pings repeat until stop removes the pending message. Logging of each ping runs on a
 * worker thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Sends a PingMessage every 30 seconds while the handshake holds; the server answers with type 131.
 */
public class KeepAliveManager extends Handler {

    private static final int PING_INTERVAL_MS = 30000;

    /**
     * Grows by one with each ping, so the first ping sends 1. Neither start nor stop resets it.
     */
    private int pingSeqNum;

    private KeepAliveManager() {
        super(Looper.getMainLooper());
    }

    static final class InstanceHolder {
        private static final KeepAliveManager instance = new KeepAliveManager();
    }

    public static KeepAliveManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ping();
                sendMessageDelayed(obtainMessage(1), PING_INTERVAL_MS);
                break;
        }
    }

    private void ping() {
        final int seqNum = ++pingSeqNum;
        SocketManager.sendPacket(new PingMessage(seqNum));
        WorkerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SocketEventLogger.logHeartbeat(BytesUtil.getSocketConnectAddress()
                        , "socket_heartbeat", "ping seqNum=" + seqNum);
            }
        });
    }

    public void start() {
        // Removing the pending message first keeps repeated start calls from running two ping
        // chains at once.
        removeMessages(1);
        sendMessageDelayed(obtainMessage(1), PING_INTERVAL_MS);
    }

    public void stop() {
        removeMessages(1);
    }
}
