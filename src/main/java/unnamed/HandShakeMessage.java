/*
 * Handshake packet with type 130 and sequence number -1; encode ignores these fields and always
 * returns the same fixed four bytes.
 */
package unnamed;

public class HandShakeMessage extends Packet {

    public HandShakeMessage() {
        super(130, -1, null);
    }

    @Override
    public byte[] encode() {
        return new byte[]{122, 119, 119, 1};
    }

    @Override
    public String toString() {
        return "HandShakeMessage{" +
                "type=" + type +
                ", seqNum=" + seqNum +
                '}';
    }
}
