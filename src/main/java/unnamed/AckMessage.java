/*
 * Acknowledgement packet that holds only a type and a sequence number and passes a null body to
 * Packet.
 */
package unnamed;

public class AckMessage extends Packet {

    public AckMessage(int type, int seqNum) {
        super(type, seqNum, null);
    }

    @Override
    public String toString() {
        return "AckMessage{" +
                "type=" + type +
                ", seqNum=" + seqNum +
                '}';
    }
}
