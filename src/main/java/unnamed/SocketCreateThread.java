/*
 * Runs one connect attempt on its own thread and reports each stage to SocketStatusReporter as a
 * message code. It picks an address from SocketAddressStore, splits it into host and port, stores
 * it in SocketPrefs, checks network availability and then connects the channel given by
 * SocketConnectManager. Failures it catches are reported with their text in msg.obj.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;

public class SocketCreateThread extends Thread {
    private SocketChannel channel;
    private SocketStatusReporter statusHandler;
    private String address;

    public SocketCreateThread(SocketChannel channel, SocketStatusReporter statusHandler) {
        super("SocketCreateThread");
        this.address = "";
        this.channel = channel;
        this.statusHandler = statusHandler;
    }

    @Override
    public void run() {
        String host;
        int port;
        try {
            // Status 0 for an empty address, 2 if loading it throws.
            address = SocketAddressStore.loadRandomAddress();
            if (TextUtils.isEmpty(address)) {
                sendStatus(0);
                return;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            sendStatus(2, "exception:" + t);
            return;
        }

        // Expects exactly host:port; anything with more or fewer colon-separated parts, such as an
        // IPv6 literal, gets status 1.
        String[] strs = address.split("\\:");
        if (strs == null || strs.length != 2) {
            sendStatus(1);
            return;
        } else {
            host = strs[0];
            port = Integer.valueOf(strs[1]);
        }

        HadesLog.logError("SocketCreateThread", "[connect]  host = " + host + ";\tport = " + port);
        SocketPrefs.getInstance().saveString("socket_connect_address", address);
        HadesLog.logInfo("SocketCreateThread", "[run] get shared preferences key = "
                + SocketPrefs.getInstance().getString("socket_connect_address", ""));
        try {
            // Status 5 marks the start, 6 success, 7 a closed channel and 8 any other connect
            // failure; with no network status 3 is sent, and 4 if the check itself throws.
            if (NetworkUtil.isNetworkAvailable(AppContextProvider.getInstance().getContext())) {
                try {
                    sendStatus(5);
                    InetSocketAddress inet = new InetSocketAddress(host, port);
                    // SocketChannel.open returns a blocking channel, so this call waits until the
                    // connection is made or fails.
                    channel.connect(inet);
                    sendStatus(6);
                    return;
                } catch (ClosedChannelException e) {
                    HadesLog.logError("SocketCreateThread", "socket_v2 socket 连接异常：" + e);
                    sendStatus(7, "exception:" + e);
                    return;
                } catch (Throwable e2) {
                    HadesLog.logError("SocketCreateThread", "socket_v2 socket 连接异常：" + e2);
                    e2.printStackTrace();
                    sendStatus(8, "exception:" + e2);
                    return;
                }
            }
            HadesLog.logInfo("SocketCreateThread", "[run]   >>>>>> CREATE_PRE_CHECK_NO_NET >>>>>");
            sendStatus(3);
        } catch (Throwable t2) {
            t2.printStackTrace();
            sendStatus(4, "exception:" + t2);
        }
    }

    /**
     * Failures to post are only printed, leaving the attempt unreported.
     */
    private void sendStatus(int status) {
        try {
            Message msg = Message.obtain();
            msg.what = status;
            statusHandler.sendMessage(msg);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void sendStatus(int status, String reason) {
        try {
            Message msg = Message.obtain();
            msg.what = status;
            msg.obj = reason;
            statusHandler.sendMessage(msg);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
