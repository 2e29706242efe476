/*
 * A ByteArrayOutputStream whose backing arrays come from and go back to a ByteArrayPool. The first
 * buffer is at least 256 bytes. Growth swaps in a larger pooled buffer and returns the old one,
 * and close or finalize returns the current buffer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    private static final String TAG = PoolingByteArrayOutputStream.class.getSimpleName();
    private final ByteArrayPool bufferPool;

    public PoolingByteArrayOutputStream(ByteArrayPool bufferPool) {
        this(bufferPool, 256);
    }

    public PoolingByteArrayOutputStream(ByteArrayPool bufferPool, int initialLen) {
        this.bufferPool = bufferPool;
        this.buf = this.bufferPool.getBuffer(Math.max(initialLen, 256));
    }

    @Override
    public void close() throws IOException {
        this.bufferPool.returnBuffer(this.buf);
        this.buf = null;
        super.close();
    }

    @Override
    public void finalize() throws Throwable {
        this.bufferPool.returnBuffer(this.buf);
        super.finalize();
    }

    /**
     * Requests twice the required size from the pool, which may hand back a larger array. With
     * count 300, a 512-byte buffer and 400 more bytes, 700 exceeds 512, so 1400 bytes are
     * requested.
     */
    private void ensureCapacity(int need) {
        if ((this.count + need) > this.buf.length) {
            byte[] newbuf = this.bufferPool
                    .getBuffer((this.count + need) * 2);
            System.arraycopy(this.buf, 0, newbuf, 0, this.count);
            this.bufferPool.returnBuffer(this.buf);
            this.buf = newbuf;
        }
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        this.ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        this.ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public byte[] toByteArray() {
        if (this.count == this.buf.length) {
            // Hands out the live buffer when it is exactly full; it is the caller's from then on,
            // so close and finalize no longer return it to the pool.
            byte[] full = this.buf;
            this.buf = null;
            return full;
        }
        return super.toByteArray();
    }


}
