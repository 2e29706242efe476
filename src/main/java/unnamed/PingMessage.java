/*
 * Ping packet of type 0 that carries the given sequence number and a null body.
 */
package unnamed;

public class PingMessage extends Packet {

    public PingMessage(int seqNum) {
        super(0, seqNum, null);
    }

    @Override
    public String toString() {
        return "PingMessage{" +
                "type=" + type +
                ", seqNum=" + seqNum +
                '}';
    }
}
