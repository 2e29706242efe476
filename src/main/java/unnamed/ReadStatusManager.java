/*
 * Receives the reader thread's status messages and turns each into logging plus connection
 * actions. Read errors stop the writer and keep-alive. Handshake replies cancel the handshake
 * timeout, then either start keep-alive and dispatching or close everything and schedule a backoff
 * reconnect. Data frames are acknowledged and passed to MessageDispatcher. Handling runs on this
 * handler's looper in posting order, while the event logging is handed to WorkerExecutor.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solrinix.socket.data.FrameHeader;

public class ReadStatusManager extends Handler {

    private ReadStatusManager() {
    }

    /**
     * Built on the first getInstance call; the no-argument Handler constructor ties it to that
     * thread's looper.
     */
    static final class InstanceHolder {
        private static final ReadStatusManager instance = new ReadStatusManager();
    }

    public static ReadStatusManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                onReadEnd();
                return;
            case 1:
                // msg.obj carries the exception text from SocketReader; String.valueOf turns a
                // missing one into "null" rather than throwing.
                onClosedException(String.valueOf(msg.obj));
                return;
            case 2:
                onReadException(String.valueOf(msg.obj));
                return;
            case 3:
                onHeaderNull();
                return;
            case 4:
                onBodyError();
                return;
            case 5:
                onHandshakeSuccess();
                return;
            case 6:
                onHandshakeFailure(String.valueOf(msg.obj));
                return;
            case 7:
                onDataReceived(msg);
                return;
            default:
                return;
        }
    }

    private void onReadEnd() {
        HadesLog.logError("ReadStatusManager", "[readEnd]!!!!!!!!");
    }

    /**
     * Channel closed under the reader: the writer and keep-alive stop, but unlike a read exception
     * no reconnect is requested here.
     */
    private void onClosedException(final String reason) {
        WorkerExecutor.execute(new Runnable() {
            public void run() {
                try {
                    // The stored handshake result tells whether the failure came after a handshake
                    // ack, since SocketReader saves hand_shake_ok on ack type 130 and each new
                    // connect resets it to hand_shake_default.
                    SocketEventLogger.logRead(BytesUtil.getSocketConnectAddress()
                            , SocketPrefs.getInstance().getString("hand_shake_result", "hand_shake_default")
                            , "socket_read_closed_exception"
                            , reason);
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }
        });
        SocketManager.stopWriter();
        KeepAliveManager.getInstance().stop();
    }

    private void onReadException(final String reason) {
        WorkerExecutor.execute(new Runnable() {
            public void run() {
                try {
                    SocketEventLogger.logRead(BytesUtil.getSocketConnectAddress()
                            , SocketPrefs.getInstance().getString("hand_shake_result", "hand_shake_default")
                            , "socket_read_exception"
                            , reason);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        SocketManager.stopWriter();
        KeepAliveManager.getInstance().stop();
        // connectIfNotConnecting resets the reconnect counter and reconnects at once unless a
        // connect is already in progress.
        SocketConnectManager.getInstance().connectIfNotConnecting();
    }

    /**
     * Only logs; no teardown or reconnect follows a null header report.
     */
    private void onHeaderNull() {
        WorkerExecutor.execute(new Runnable() {
            public void run() {
                try {
                    SocketEventLogger.logReconnect(BytesUtil.getSocketConnectAddress()
                            , "socket_read_header_null", "header is null");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onBodyError() {
        WorkerExecutor.execute(new Runnable() {
            public void run() {
                try {
                    SocketEventLogger.logReconnect(BytesUtil.getSocketConnectAddress()
                            , "socket_read_body_error", "body.length()<0");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onHandshakeSuccess() {
        // Cancels the pending ten-second timeout so it does not log a time-out after success.
        HandshakeTimeoutHandler.getInstance().removeMessages(1);
        WorkerExecutor.execute(new Runnable() {
            public void run() {
                SocketEventLogger.logHandShake(BytesUtil.getSocketConnectAddress()
                        , "socket_hand_shake_success", "hand shake successfully!");
            }
        });
        // Zeroing the counter restarts the reconnect backoff at its first, 10-second step for the
        // next failure.
        SocketPrefs.getInstance().saveInt("reconnect_socket_times", 0);
        SocketCommonStore.put("socket_connect_status", "yes");
        KeepAliveManager.getInstance().start();
        MessageDispatcher.init();
    }

    private void onHandshakeFailure(final String reason) {
        HandshakeTimeoutHandler.getInstance().removeMessages(1);
        WorkerExecutor.execute(new Runnable() {
            public void run() {
                try {
                    SocketEventLogger.logHandShake(BytesUtil.getSocketConnectAddress()
                            , "socket_hand_shake_failure", reason);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // Closes writer, reader and channel before reconnect schedules a delayed attempt from
        // SocketConnectManager's backoff table.
        SocketManager.closeAll();
        HadesLog.logError("ReadStatusManager", "[readHandshakeFailure] handshake failure and reconnect delay");
        SocketConnectManager.getInstance().reconnect("handshake_failure");
    }

    private void onDataReceived(Message msg) {
        try {
            Bundle bundle = msg.getData();
            if (bundle != null) {
                // Keys match those SocketReader.sendFrame puts into the bundle.
                FrameHeader header = (FrameHeader) bundle.getParcelable("response_frame_header");
                byte[] body = bundle.getByteArray("response_body");
                HadesLog.logInfo("ReadStatusManager", "[readDataSuccess] @@@@@@@@@@ header ======= " + header);
                // Types below 128 are acknowledged with a type 128 packet echoing the sequence
                // number; for example type 5 with seqNum 42 sends AckMessage(128, 42). Types 0,
                // 130 and 131 are consumed in SocketReader and never reach here.
                if (header.type < 128) {
                    SocketManager.sendPacket(new AckMessage(128, header.seqNum));
                }
                MessageDispatcher.dispatchFrame(header, body);
            }
        } catch (Throwable e11) {
            e11.printStackTrace();
        }
    }
}
