/*
 * Arms and cancels the handshake timeout. SocketStatusReporter calls restartTimeout when it sends
 * the handshake packet, and ReadStatusManager removes message 1 on handshake success or failure.
 * If the message survives ten seconds, handleMessage logs a time-out through HandshakeTimeoutTask.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Tracks a 10-second handshake window with a delayed what 1 message; expiry logs a timeout.
 */
public class HandshakeTimeoutHandler extends Handler {

    private HandshakeTimeoutHandler() {
    }

    /**
     * Created on the first getInstance call, so the no-argument Handler constructor binds it to
     * that calling thread's looper.
     */
    static final class InstanceHolder {
        private static final HandshakeTimeoutHandler instance = new HandshakeTimeoutHandler();
    }

    public static HandshakeTimeoutHandler getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                WorkerExecutor.execute(new HandshakeTimeoutTask());
                return;
        }
    }

    /**
     * A still-pending timeout means a new handshake began before the old one ended, so it is
     * logged as connect_again and dropped before a fresh 10000 ms window starts.
     */
    public void restartTimeout() {
        if (hasMessages(1)) {
            WorkerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    SocketEventLogger.logHandShake(BytesUtil.getSocketConnectAddress()
                            , "socket_hand_shake_time_out", "connect_again");
                }
            });
            removeMessages(1);
        }
        sendMessageDelayed(obtainMessage(1), 10000);
    }

}
