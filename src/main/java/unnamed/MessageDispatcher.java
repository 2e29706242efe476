package unnamed;

import android.text.TextUtils;

import com.solrinix.socket.data.FrameHeader;

/**
 * Links the socket to the app: finds an address when none is stored, logs in after the handshake
 * and hands received frames to HadesRequestManager on the main thread.
 */
public class MessageDispatcher {

    /**
     * The last address that was handed out, used to tell a repeat from a new one.
     */
    private static String lastAddress;

    /**
     * Code 1: no socket address is stored. The address is read from the torrarix.socket.host and
     * torrarix.socket.port settings and stored; a new address is connected at once, the same one
     * again goes through the reconnect backoff.
     */
    public static void dispatch(int code) {
        // Any other code is ignored.
        if (code == 1) {
            // These are system properties, and both must be set or nothing is stored.
            String host = System.getProperty("torrarix.socket.host");
            String port = System.getProperty("torrarix.socket.port");
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(port)) {
                HadesLog.logError("MessageDispatcher", "[dispatch] no socket address known");
                return;
            }
            String address = host + ":" + port;
            // The address is stored before any connect is started.
            SocketAddressStore.saveAddress(address, true);
            // A repeat goes through reconnect with reason "address_null" rather than a fresh
            // connect.
            if (address.equals(lastAddress)) {
                SocketConnectManager.getInstance().reconnect("address_null");
            } else {
                // Set before connecting, so a second code 1 with the same address takes the
                // reconnect path.
                lastAddress = address;
                SocketConnectManager.getInstance().connectIfNotConnecting();
            }
        }
    }

    /**
     * Sends the type 1 login right after a successful handshake.
     */
    public static void init() {
        // The request is sent on the caller's thread.
        HadesRequestManager.getInstance().sendRequest(
                HadesAppUtil.buildRequestMessage(AppContextProvider.getInstance().getContext(), 1));
    }

    public static void dispatchFrame(final FrameHeader header, final byte[] body) {
        // Frames are handled on the main thread, in the order they were posted.
        WorkerThreads.postToMainThread(new Runnable() {
            @Override
            public void run() {
                HadesRequestManager.getInstance().dispatch(header, body);
            }
        });
    }
}
