/*
 * Writes outgoing packets on the SocketWriterThread looper that SocketManager.startWriter creates.
 * sendPacket queues a packet as message 1 from any thread, and handleMessage writes its bytes to
 * the channel. A failed write quits the looper and reports to WriteStatusManager with code 0 for a
 * closed channel or 1 for any other error.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;

public class SocketWriter extends Handler {
    /**
     * The looper of the dedicated writer thread; quitting it ends that thread's message loop.
     */
    private Looper looper;
    private SocketChannel channel;
    private WriteStatusManager statusHandler;

    public SocketWriter(Looper looper, SocketChannel channel, WriteStatusManager statusHandler) {
        super(looper);
        this.looper = looper;
        this.channel = channel;
        this.statusHandler = statusHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.obj instanceof Packet) {
                    writePacket((Packet) msg.obj);
                }
                break;
        }
    }

    public void sendPacket(Packet packet) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = packet;
        sendMessage(msg);
    }

    private void writePacket(Packet packet) {
        if (packet != null) {
            try {
                byte[] data = packet.toBytes();
                ByteBuffer buffer = ByteBuffer.wrap(data);
                HadesLog.logError("SocketWriter", "[send_msg] 111 > " + new String(data) + ";\t>>>>>"
                        + (null != data ? Integer.valueOf(data.length)  :"NULL"));
                this.channel.write(buffer);
                HadesLog.logError("SocketWriter", "[send_msg] 222 > " + String.valueOf(packet));
            } catch (ClosedChannelException ce) {
                HadesLog.logExceptionWithMessage("SocketWriter[send_msg] ClosedChannelException. ", ce);
                // Quitting first keeps further queued packets from being written to the failed
                // channel; Looper.quit discards messages still pending.
                quit();
                sendStatus(0, "exception:" + ce);
            } catch (Throwable e) {
                HadesLog.logExceptionWithMessage("SocketWriter[send_msg] ClosedChannelException. ", e);
                quit();
                sendStatus(1, "exception:" + e);
            }
        }
    }

    private void sendStatus(int status, String reason) {
        try {
            Message msg = Message.obtain();
            msg.what = status;
            msg.obj = reason;
            this.statusHandler.sendMessage(msg);
        } catch (Throwable t2) {
            t2.printStackTrace();
        }
    }

    /**
     * Later sendPacket calls post to a quit looper, so those packets are never handled.
     */
    public void quit() {
        try {
            if (this.looper != null) {
                this.looper.quit();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
