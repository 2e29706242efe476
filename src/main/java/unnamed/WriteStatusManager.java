/*
 * Mirrors ReadStatusManager for write failures posted by SocketWriter. Code 0 (closed channel) and
 * code 1 (other error) are both logged through SocketEventLogger and stop the reader and
 * keep-alive; only code 1 also asks SocketConnectManager to reconnect unless a connect is running.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class WriteStatusManager extends Handler {

    private static final String TAG = WriteStatusManager.class.getSimpleName();

    private WriteStatusManager() {
    }

    /**
     * Created on the first getInstance call, binding the handler to the caller's looper.
     */
    static final class InstanceHolder {
        private static final WriteStatusManager instance = new WriteStatusManager();
    }

    public static WriteStatusManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                onClosedException(String.valueOf(msg.obj));
                return;
            case 1:
                onWriteException(String.valueOf(msg.obj));
                return;
            default:
                return;
        }
    }

    private void onClosedException(final String reason) {
        WorkerExecutor.execute(new Runnable() {
            public void run() {
                try {
                    SocketEventLogger.logWrite(BytesUtil.getSocketConnectAddress()
                            , "socket_write_closed_exception", reason);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // The writer has already quit its looper, so only the reader and keep-alive are stopped;
        // the reader flag takes effect after its current read returns.
        SocketManager.stopReader();
        KeepAliveManager.getInstance().stop();
    }

    private void onWriteException(final String reason) {
        WorkerExecutor.execute(new Runnable() {
            public void run() {
                try {
                    SocketEventLogger.logWrite(BytesUtil.getSocketConnectAddress()
                            , "socket_write_exception", reason);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        SocketManager.stopReader();
        KeepAliveManager.getInstance().stop();
        // connectIfNotConnecting resets the backoff counter before requesting the connect.
        SocketConnectManager.getInstance().connectIfNotConnecting();
    }
}
