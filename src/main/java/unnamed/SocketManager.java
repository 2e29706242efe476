/*
 * Holds the one socket channel and its reader and writer in static fields. SocketConnectManager
 * creates the channel, SocketStatusReporter starts writer and reader once it connects, and the
 * status handlers stop one side or close everything on errors. Start methods pass the channel
 * current at call time, so createChannel must run before them.
 */
package unnamed;

import android.os.HandlerThread;

import java.nio.channels.SocketChannel;

public class SocketManager {

    private static volatile SocketChannel channel;
    private static SocketReader reader;
    private static SocketWriter writer;

    public static SocketChannel createChannel() {
        try {
            if (null != channel) {
                channel.close();
                channel = null;
            }
            channel = SocketChannel.open();
            channel.socket().setTrafficClass(28);
            // Ranks short connection time above low latency and low latency above bandwidth.
            channel.socket().setPerformancePreferences(2, 1, 0);
            channel.socket().setKeepAlive(true);
        } catch (Throwable e) {
            e.printStackTrace();
            // Null tells connectSocket to give up and clear the connecting flag.
            return null;
        }
        return channel;
    }

    public static boolean isConnected() {
        return channel != null && channel.isConnected();
    }

    public static void sendPacket(Packet packet) {
        try {
            // With no writer the call throws and is caught, so the packet is dropped with a
            // printed stack trace.
            writer.sendPacket(packet);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void startWriter() {
        try {
            // Each start makes a new HandlerThread; SocketWriter.quit ends its looper.
            HandlerThread writerThread = new HandlerThread("SocketWriterThread");
            writerThread.start();
            writer = new SocketWriter(writerThread.getLooper(), channel,WriteStatusManager.getInstance());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void startReader() {
        reader = new SocketReader(channel, ReadStatusManager.getInstance());
        reader.start();
    }

    public static void stopReader() {
        try {
            if (reader != null) {
                reader.shutdown();
                reader = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void stopWriter() {
        try {
            if (writer != null) {
                writer.quit();
                writer = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static void closeAll() {
        try {
            if (writer != null) {
                writer.quit();
                writer = null;
            }
            if (reader != null) {
                // shutdown only sets a flag; closing the channel next is what wakes a reader
                // blocked in read, which then reports a closed-channel error.
                reader.shutdown();
                reader = null;
            }
            if (channel != null) {
                channel.close();
                channel = null;
            }
            SocketCommonStore.remove("socket_connect_status");
        } catch (Throwable e) {
            e.printStackTrace();
            channel = null;
        }
    }
}
