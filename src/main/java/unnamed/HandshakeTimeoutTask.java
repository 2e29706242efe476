/*
 * Logs a handshake time-out for the current socket address when the timeout message fires.
 */
package unnamed;

class HandshakeTimeoutTask implements Runnable {
    @Override
    public void run() {
        SocketEventLogger.logHandShake(BytesUtil.getSocketConnectAddress()
                , "socket_hand_shake_time_out", "time-out");
    }

}
