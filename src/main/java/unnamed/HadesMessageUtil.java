/*
 * Decodes and encodes the seven-byte frame header: a four-byte big-endian sequence number, a
 * one-byte type and a two-byte big-endian body length. parseHeader reads the header from a
 * ByteBuffer using pooled scratch arrays and a pooled FrameHeader. encodePacket writes the header
 * followed by the body into a new array. The pools are static and every caller shares them.
 */
package unnamed;

import com.solrinix.socket.data.FrameHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import okhttp3.internal.Util;

public class HadesMessageUtil {

    /**
     * Static pools grouped by array length; parseHeader takes its 4-, 2- and 1-byte scratch arrays
     * and its FrameHeader from these pools.
     */
    private volatile static ObjectPool<byte[]> bytes8Pool = createBytePool(10, 8);
    private volatile static ObjectPool<byte[]> bytes4Pool = createBytePool(20, 4);
    private volatile static ObjectPool<byte[]> bytes2Pool = createBytePool(20, 2);
    private volatile static ObjectPool<byte[]> bytes1Pool = createBytePool(10, 1);
    private volatile static ObjectPool<FrameHeader> frameHeaderPool = createFrameHeaderPool(5);

    /**
     * Prepare and reset return pooled arrays unchanged, so a reused array keeps its old bytes;
     * parseHeader overwrites every byte it reads before using it.
     */
    private static ObjectPool<byte[]> createBytePool(final int poolCount, final int bytesLength) {
        return new ObjectPool<byte[]>(new ObjectPoolCallback<byte[]>() {

            @Override
            public byte[] createObject() {
                HadesLog.logError("HadesMessageUtil", "makeObject  createBytePool");
                return new byte[bytesLength];
            }

            @Override
            public void destroyObject(byte[] target) {

            }

            @Override
            public byte[] prepareForPool(byte[] target) {
                return target;
            }

            @Override
            public byte[] resetObject(byte[] target) {
                return target;
            }
        }, poolCount, 0);
    }

    /**
     * Built the same way as the byte pools; pooled headers are not cleared on reuse, so
     * parseHeader sets seqNum, type and length itself.
     */
    private static ObjectPool<FrameHeader> createFrameHeaderPool(final int poolCount) {
        return new ObjectPool<FrameHeader>(new ObjectPoolCallback<FrameHeader>() {

            @Override
            public FrameHeader createObject() {
                HadesLog.logError("HadesMessageUtil", "makeObject  createFrameHeaderPool");
                return new FrameHeader();
            }

            @Override
            public void destroyObject(FrameHeader target) {

            }

            @Override
            public FrameHeader prepareForPool(FrameHeader target) {
                return target;
            }

            @Override
            public FrameHeader resetObject(FrameHeader target) {
                return target;
            }
        }, poolCount, 0);
    }

    /**
     * Returns null when no bytes remain between position and limit. Otherwise at least seven bytes
     * must remain, because ByteBuffer.get throws BufferUnderflowException when fewer are left.
     */
    public static FrameHeader parseHeader(ByteBuffer in) throws Exception {
        // 无数据
        if (in.limit() == in.position()) {
            return null;
        } else {
            HadesLog.logError("HadesMessageUtil", "[parseHeader] start.....");
            FrameHeader header = frameHeaderPool.acquire();

            byte[] seqBytes = bytes4Pool.acquire();
            byte[] typeBytes = bytes1Pool.acquire();
            byte[] lengthBytes = bytes2Pool.acquire();

            int pos = in.position();
            HadesLog.logError("HadesMessageUtil", "[parseHeader] oldPosition = " + pos + ";\tlimit = " + in.limit());

            in.get(seqBytes, 0, 4);
            header.seqNum = BytesUtil.bytesToInt(seqBytes);
            // get already advances the position by the bytes it read; these explicit calls keep
            // the offsets fixed at pos+4, pos+5 and pos+7.
            in.position(pos + 4);

            in.get(typeBytes, 0, 1);
            // Masking keeps the type unsigned, so the byte 0x82 reads as 130 instead of -126.
            header.type = typeBytes[0] & 0xFF;
            in.position(pos + 5);

            in.get(lengthBytes, 0, 2);
            header.length = BytesUtil.bytesToShort(lengthBytes);
            in.position(pos + 7);


            HadesLog.logError("HadesMessageUtil", "[parseHeader] header { " + header + " } ");

            // The scratch arrays go back to their pools once their values are copied into the
            // header; the header itself goes to the caller.
            bytes4Pool.release(seqBytes);
            bytes1Pool.release(typeBytes);
            bytes2Pool.release(lengthBytes);

            return header;
        }
    }

    /**
     * For seqNum 5, type 1 and a 3-byte body the output is 00 00 00 05, 01, 00 03 and then the
     * body, 10 bytes in total. A null body writes length 0 and no body. For body lengths above
     * 65535 only the low 16 bits are written.
     */
    public static byte[] encodePacket(byte[] body, int type, int seqNum) {
        byte[] ret = null;
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            output.write(BytesUtil.intToBytes(seqNum));
            output.write(new byte[]{(byte) type});
            if (body != null) {
                output.write(BytesUtil.shortToBytes(body.length));
                output.write(body);
            } else {
                output.write(BytesUtil.shortToBytes(0));
            }
            ret = output.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Util.closeQuietly(output);
        }
        return ret;
    }

}
