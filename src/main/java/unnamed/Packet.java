package unnamed;

import java.io.Serializable;

/**
 * One Hades frame: type, sequence number and body; encode gives the wire bytes.
 */
public class Packet implements Serializable {

    public int type;

    public int seqNum;

    public byte[] body;

    public Packet(int type, int seqNum, byte[] body) {
        this.type = type;
        this.seqNum = seqNum;
        this.body = body;
    }

    /**
     * The 7-byte header followed by the body.
     */
    public byte[] encode() {
        // The argument order differs from the constructor: body comes first, then type and seqNum.
        return HadesMessageUtil.encodePacket(body, type, seqNum);
    }

    public byte[] toBytes() {
        // Same bytes as encode.
        return encode();
    }
}
