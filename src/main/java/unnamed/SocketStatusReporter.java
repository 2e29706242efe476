/*
 * Reacts to the stage codes 0 to 8 that SocketCreateThread posts, plus its own code 9. Every code
 * except 5 and 9 clears SocketConnectManager's connecting flag, and each logs an event; only a
 * connect exception (8) schedules a backoff reconnect. Success starts writer and reader, and one
 * second later code 9 arms the handshake timeout and sends the handshake packet, whose reply
 * SocketReader and ReadStatusManager handle.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class SocketStatusReporter extends Handler {

    private SocketStatusReporter() {
    }

    /**
     * Created on the first getInstance call, binding the handler to that thread's looper.
     */
    static final class InstanceHolder {
        private static final SocketStatusReporter instance = new SocketStatusReporter();
    }

    public static SocketStatusReporter getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                reportNullAddress();
                break;
            case 1:
                reportIllegalAddress();
                break;
            case 2:
                reportAddressException(String.valueOf(msg.obj));
                break;
            case 3:
                reportNoNet();
                break;
            case 4:
                reportNetException(String.valueOf(msg.obj));
                break;
            case 5:
                reportCreateStart();
                break;
            case 6:
                reportCreateSuccess();
                break;
            case 7:
                reportCreateClosed(String.valueOf(msg.obj));
                break;
            case 8:
                reportCreateException(String.valueOf(msg.obj));
                break;
            case 9:
                reportHandshakeStart();
                break;
        }
    }

    /**
     * A null address also dispatches event 1 through MessageDispatcher, unlike the other pre-check
     * failures.
     */
    private void reportNullAddress() {
        markDisconnected();
        WorkerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketEventLogger.logPreCheckNoNetwork(BytesUtil.getSocketConnectAddress()
                            , "socket_pre_check_address_null"
                            , "address is null");
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        MessageDispatcher.dispatch(1);
    }

    /**
     * Illegal address, address exception, no network and network exception only clear the flag and
     * log; none of them schedules a retry.
     */
    private void reportIllegalAddress() {
        markDisconnected();
        WorkerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketEventLogger.logPreCheckNoNetwork(BytesUtil.getSocketConnectAddress()
                            , "socket_pre_check_address_illegal"
                            , "address is illegal");
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    private void reportAddressException(final String reason) {
        markDisconnected();
        WorkerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketEventLogger.logPreCheckNoNetwork(BytesUtil.getSocketConnectAddress()
                            , "socket_pre_check_address_exception"
                            , reason);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    private void reportNoNet() {
        markDisconnected();
        WorkerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketEventLogger.logPreCheckNoNetwork(BytesUtil.getSocketConnectAddress()
                            , "socket_pre_check_no_net"
                            , "no_net");
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    private void reportNetException(final String reason) {
        markDisconnected();
        WorkerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketEventLogger.logPreCheckNoNetwork(BytesUtil.getSocketConnectAddress()
                            , "socket_pre_check_net_exception"
                            , reason);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * The start of the connect call is only logged; the connecting flag stays set while the
     * connect blocks.
     */
    private void reportCreateStart() {
        WorkerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketEventLogger.logCreate(BytesUtil.getSocketConnectAddress()
                            , "socket_create_start"
                            , "start");
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    private void reportCreateSuccess() {
        // Clearing the flag lets a later message-2 connect request run even though this connection
        // is up.
        markDisconnected();
        WorkerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketEventLogger.logCreate(BytesUtil.getSocketConnectAddress()
                            , "socket_create_success"
                            , "success");
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        // The writer starts before the reader so that acks for the first frames the reader
        // delivers have a writer to go through.
        SocketManager.startWriter();
        SocketManager.startReader();
        scheduleNetCheck();
    }

    private void scheduleNetCheck() {
        removeMessages(9);
        // Replaces any pending code 9 so one handshake starts 1000 ms after the latest successful
        // connect.
        sendMessageDelayed(obtainMessage(9), 1000);
    }

    private void reportCreateClosed(final String reason) {
        // A closed channel during connect is logged without a reconnect, unlike code 8.
        markDisconnected();
        WorkerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketEventLogger.logCreate(BytesUtil.getSocketConnectAddress()
                            , "socket_create_closed_exception"
                            , reason);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    private void reportCreateException(final String reason) {
        markDisconnected();
        WorkerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketEventLogger.logCreate(BytesUtil.getSocketConnectAddress()
                            , "socket_create_exception"
                            , reason);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        // Goes through the backoff table; after six attempts it closes everything and stops.
        SocketConnectManager.getInstance().reconnect("create_socket");
    }

    /**
     * Posts message 3 so the flag is cleared on SocketConnectManager's own handler thread.
     */
    private void markDisconnected() {
        SocketConnectManager connManager = SocketConnectManager.getInstance();
        connManager.markDisconnected();
    }

    private void reportHandshakeStart() {
        WorkerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketEventLogger.logHandShake(BytesUtil.getSocketConnectAddress()
                            , "socket_hand_shake_start", "hand shake start");
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        // The timeout is armed before the packet is queued, so the ack handled later by
        // ReadStatusManager finds message 1 to cancel.
        HandshakeTimeoutHandler.getInstance().restartTimeout();
        // The handshake goes through the writer queue; with no writer it is dropped by
        // SocketManager.sendPacket.
        SocketManager.sendPacket(new HandShakeMessage());
    }

}
