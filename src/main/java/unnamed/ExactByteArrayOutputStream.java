/*
 * Returns its internal array without copying when the written count exactly fills it; otherwise it
 * returns a trimmed copy.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class ExactByteArrayOutputStream extends ByteArrayOutputStream {

    public ExactByteArrayOutputStream(int size) {
        super(size);
    }

    @Override
    public byte[] toByteArray() {
        if (count == buf.length)
            return buf;
        return super.toByteArray();
    }

}
