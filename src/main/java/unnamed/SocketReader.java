/*
 * Reads the socket on its own thread, cuts the byte stream into frames of a 7-byte header plus
 * header.length body bytes, and reports to ReadStatusManager. Handshake acks and ping frames are
 * handled here; other frames are posted as status 7 with header and body in a Bundle. The loop
 * ends with status 0 when shutdown sets the flag or the channel disconnects, or with 1 or 2 on a
 * closed channel or other error.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.solrinix.socket.data.FrameHeader;

import java.io.EOFException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;

public class SocketReader extends Thread {
    private SocketChannel channel;
    private ReadStatusManager statusHandler;
    /**
     * Holds bytes read but not yet framed; bytesRead tracks how many of them are valid.
     */
    private ByteBuffer buffer;
    /**
     * Set by shutdown; checked only between reads, so a thread blocked in read keeps waiting until
     * data arrives or the channel closes.
     */
    private boolean stopped;
    private int bytesRead;

    public SocketReader(SocketChannel channel, ReadStatusManager statusHandler) {
        super("SocketReaderThread");
        this.channel = channel;
        this.statusHandler = statusHandler;
        this.buffer = ByteBuffer.allocateDirect(262151);
        this.bytesRead = 0;
        this.stopped = false;
    }

    @Override
    public void run() {
        try {
            ((Buffer) this.buffer).clear();
            this.bytesRead = 0;
            while (!this.stopped && this.channel != null && this.channel.isConnected()) {
                // Blocking read; returns -1 at end of stream, which is reported as a read error.
                int r = this.channel.read(this.buffer);
                if (r < 0) {
                    throw new EOFException("end of stream");
                }
                if (r > 0) {
                    this.bytesRead = r + this.bytesRead;
                    // processBuffer returns false on every path, so each positive read leads to
                    // one framing pass.
                    while (processBuffer()) {
                    }
                }
            }
            sendStatus(0);
        } catch (ClosedChannelException ce) {
            HadesLog.logExceptionWithMessage("SocketReader - Hades 读异常 [ClosedChannelException]", ce);
            shutdown();
            sendStatus(1, "exception:" + ce);
        } catch (Throwable t) {
            HadesLog.logExceptionWithMessage("SocketReader - Hades 读异常 [Throwable]", t);
            shutdown();
            sendStatus(2, "exception:" + t);
        }
    }

    private boolean isFrameReady(ByteBuffer buffer) {
        return true;
    }

    private boolean processBuffer() throws Exception {
        if (null == this.buffer) {
            HadesLog.logError("SocketReader", "[handleReadMessage] >>> NULL BUFFER");
            return false;
        } else if (this.bytesRead >= 7) {
            ((Buffer) this.buffer).flip();
            // After flip the buffer reads from 0 up to bytesRead; offset tracks the start of the
            // next unparsed frame.
            int tmpHeaderLen = 7;
            HadesLog.logInfo("SocketReader", "[processData] start.... offset = 0;\tmDownloadSize = " + this.bytesRead);
            int offset = 0;
            while (offset < this.bytesRead && isFrameReady(this.buffer)) {
                if (this.buffer.remaining() < tmpHeaderLen) {
                    break;
                }
                FrameHeader header = HadesMessageUtil.parseHeader(this.buffer);
                if (header.length < 0) {
                    HadesLog.logError("SocketReader", "[processData] 解析到异常信息...");
                    return false;
                }
                // A body that could never fit discards all buffered bytes, so the reader restarts
                // from the next read.
                if (header.length > this.buffer.capacity() - tmpHeaderLen) {
                    HadesLog.logError("SocketReader", "[processData] frame length exceeds buffer capacity: " + header.length);
                    ((Buffer) this.buffer).clear();
                    this.bytesRead = 0;
                    return false;
                }
                // Partial body: the position is rewound to the frame start so compact keeps its
                // header for the next pass.
                if (header.length > this.buffer.remaining()) {
                    ((Buffer) this.buffer).position(offset);
                    break;
                }
                offset += tmpHeaderLen;
                byte[] body = new byte[header.length];
                this.buffer.get(body, 0, header.length);
                dispatchFrame(header, body);
                // Example: bytesRead 20 holding a frame with 5 body bytes gives offset 12; the 8
                // remaining bytes parse as a header, and if its body is longer than what remains
                // the position returns to 12, compact moves those 8 bytes to the front and
                // bytesRead becomes 8.
                offset += header.length;
                ((Buffer) this.buffer).position(offset);
            }
            // compact shifts unread bytes to the front and leaves the position after them, ready
            // for the next read.
            this.buffer.compact();
            this.bytesRead = ((Buffer) this.buffer).position();
            return false;
        } else {
            HadesLog.logError("SocketReader", "[handleReadMessage] >>> Buffer is too short : " + this.bytesRead);
            return false;
        }
    }

    private void dispatchFrame(FrameHeader header, byte[] body) {
        try {
            HadesLog.logError("SocketReader", "[parseBodyMessage] header : " + header
                    + ";\t[body.length] = " + (null != body ? body.length : "NULL"));
            switch (header.type) {
                case 0:
                    HadesLog.logInfo("SocketReader", "[parseBodyMessage] get server ping message ..... ");
                    break;
                case 131:
                    SocketPrefs.getInstance().saveInt("ping_seq_num", header.seqNum);
                    break;
                case 130:
                    // The result is stored as hand_shake_ok before the code is checked, so read
                    // errors after any ack, successful or not, are logged with it.
                    SocketPrefs.getInstance().saveString("hand_shake_result", "hand_shake_ok");
                    HandShakeAck ack = new HandShakeAck(body);
                    if (ack.code == 0) {
                        HadesLog.logError("SocketReader", "[parseBodyMessage] 握手成功，可以传输数据了 > " + ack);
                        sendStatus(5);
                        break;
                    } else {
                        HadesLog.logError("SocketReader", "[parseBodyMessage] socket 握手失败，重连 > " + ack);
                        // A rejected handshake stops the read loop after this frame pass; status 6
                        // makes ReadStatusManager close everything and schedule a reconnect.
                        shutdown();
                        sendStatus(6, "errorMsg=" + ack.errorMsg);
                        break;
                    }
                default:
                    sendFrame(7, header, body);
                    break;
            }
        } catch (Throwable t) {
            HadesLog.logExceptionWithMessage("SocketReader- [parseBodyMessage]", t);
        }
    }

    private void sendStatus(int status) {
        try {
            Message msg = Message.obtain();
            msg.what = status;
            this.statusHandler.sendMessage(msg);
        } catch (Throwable t) {
            HadesLog.logExceptionWithMessage("SocketReader - [sendStatusMessage] - " + status, t);
        }
    }

    private void sendStatus(int status, String reason) {
        try {
            Message msg = Message.obtain();
            msg.what = status;
            msg.obj = reason;
            this.statusHandler.sendMessage(msg);
        } catch (Throwable t) {
            HadesLog.logExceptionWithMessage("SocketReader - [sendStatusMessage] - " + status, t);
        }
    }

    private void sendFrame(int status, FrameHeader header, byte[] body) {
        try {
            Message msg = Message.obtain();
            msg.what = status;
            Bundle bundle = new Bundle();
            bundle.putParcelable("response_frame_header", header);
            bundle.putByteArray("response_body", body);
            msg.setData(bundle);
            this.statusHandler.sendMessage(msg);
        } catch (Throwable t) {
            HadesLog.logExceptionWithMessage("SocketReader - [sendStatusMessage] - " + status, t);
        }
    }

    public void shutdown() {
        this.stopped = true;
    }
}
