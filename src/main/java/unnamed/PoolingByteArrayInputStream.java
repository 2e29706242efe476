/*
 * Reads a whole InputStream into a pooled buffer off the main thread and serves it back as a byte
 * array stream whose backing array returns to a ByteArrayPool on close. readFromStream copies the
 * input into a PoolingByteArrayOutputStream through a chunk buffer borrowed from an ObjectPool,
 * then wraps the resulting array. The read, skip and reset overrides keep a consumed counter in
 * step with the parent position, and available is totalSize minus consumed.
 */
package unnamed;

import android.os.NetworkOnMainThreadException;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PoolingByteArrayInputStream extends ByteArrayInputStream {

    private int consumed = 0;

    private ByteArrayPool bufferPool;
    private final int totalSize;

    /**
     * Throws NetworkOnMainThreadException on the main thread before reading anything. The loop
     * runs until read returns -1 and counts every byte written. The chunk array is released to
     * cachePool once the input is drained, and the input stream itself is not closed here.
     */
    public static ByteArrayInputStream readFromStream(InputStream inputStream, ByteArrayPool bufferPool, ObjectPool<byte[]> cachePool) throws Exception {
        if (AndroidUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        }
        PoolingByteArrayOutputStream out = new PoolingByteArrayOutputStream(bufferPool);
        byte[] buff = cachePool.acquire();
        int len, total = 0;
        while ((len = inputStream.read(buff)) > -1) {
            out.write(buff, 0, len);
            total += len;
        }
        out.flush();
        cachePool.release(buff);
        byte[] buf = out.toByteArray();
        // Closing here returns the output's own buffer only, never the array handed out above.
        out.close();
        return new PoolingByteArrayInputStream(bufferPool, buf, total);
    }

    private PoolingByteArrayInputStream(ByteArrayPool bufferPool, byte[] buf, int totalSize) {
        super(buf);
        this.bufferPool = bufferPool;
        this.totalSize = totalSize;
        Log.e("PoolingByteArrayInputSt", "totalSize " + totalSize);
    }

    @Override
    public synchronized int available() {
        return this.totalSize - this.consumed;
    }

    @Override
    public synchronized int read() {
        int res = -1;
        if (this.available() > 0) {
            res = super.read();
            this.consumed++;
        }
        return res;
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) {
        // Ensure all arguments in range
        if (offset < 0 || length < 0 || offset + length > buffer.length) {
            throw new ArrayIndexOutOfBoundsException(
                    "length=" + buffer.length + "; regionStart=" + offset
                            + "; regionLength=" + length);
        }

        int avaiable = this.available();
        // At the end of the data, -1 is returned even for a zero length; 0 is returned only while
        // bytes remain.
        if (avaiable <= 0) {
            return -1;
        }
        if (length <= 0) {
            return 0;
        }

        int n = Math.min(avaiable, length);
        int readCount = super.read(buffer, offset, n);
        this.consumed += n;
        return readCount;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return this.read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized void reset() {
        // mark is the parent's saved position, so consumed jumps back to the same byte count the
        // position now has.
        super.reset();
        this.consumed = this.mark;
    }

    @Override
    public synchronized long skip(long n) {
        // Moves the parent position by at most the remaining bytes.
        int toSkip = (int) super.skip(Math.min(n, this.available()));
        this.consumed += toSkip;
        return toSkip;
    }

    @Override
    public void close() throws IOException {
        if (this.bufferPool != null) {
            this.bufferPool.returnBuffer(this.buf);
            // Nulling the pool reference makes a second close skip the return to the pool.
            this.bufferPool = null;
        }
        super.close();
    }
}
