/*
 * Reads streams fully into byte arrays or strings, writes bytes through Okio, and copies one
 * stream to another in 4096-byte chunks. Reading refuses to run on the main thread and sizes its
 * output from the input's available() count, so an exact estimate lets ExactByteArrayOutputStream
 * hand back its array without a final copy.
 */
package unnamed;

import android.os.NetworkOnMainThreadException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

import okio.BufferedSink;
import okio.Okio;

public class StreamUtils {
    /**
     * Anchored, so it matches strings that start with "http", which also covers "https".
     */
    public static final Pattern PATTERN_HTTP = Pattern.compile("^http.*$");
    public static final Pattern PATTERN_ANDROID_RESOURCE = Pattern.compile("^android.resource.*$");

    public static byte[] readBytes(InputStream inputStream) throws Exception {
        return readBytesWithSize(inputStream, inputStream.available());
    }

    public static byte[] readBytesWithSize(InputStream inputStream, int size) throws NetworkOnMainThreadException, IOException {
        if (AndroidUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ExactByteArrayOutputStream(size);
        copyStream(inputStream, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public static String readString(InputStream inputStream) throws Exception {
        byte[] data = readBytes(inputStream);
        // Decodes with the platform default charset.
        return new String(data);
    }

    public static String readStringWithCharset(InputStream inputStream, String charset) throws Exception {
        byte[] data = readBytes(inputStream);
        return new String(data, charset);
    }

    public static void writeBytes(OutputStream outputStream, byte[] bytes) throws IOException {
        // Closing the sink also closes outputStream.
        BufferedSink sink = Okio.buffer(Okio.sink(outputStream));
        sink.write(bytes);
        sink.close();
    }

    /**
     * Neither stream is closed, and the return value is the number of bytes copied.
     */
    public static long copyStream(InputStream from, OutputStream to) throws IOException {
        byte[] buf = new byte[4096];
        long total = 0;
        while (true) {
            int r = from.read(buf);
            if (r == -1) {
                break;
            }
            to.write(buf, 0, r);
            total += r;
        }
        return total;
    }
}
