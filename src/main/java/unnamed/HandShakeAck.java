/*
 * Interprets a handshake reply body. A one-byte body is a status code; an empty or longer body
 * becomes error text with code 1.
 */
package unnamed;

public class HandShakeAck {

    public int code; // 1 when the ack carries an error message

    public String errorMsg;

    public HandShakeAck(byte[] ackBody) {
        try {
            // A null body throws inside the try and is logged, which leaves code 0 and errorMsg
            // null.
            if (ackBody.length == 1) {
                this.code = ackBody[0];
                this.errorMsg = "";
            } else {
                this.code = 1;
                this.errorMsg = new String(ackBody);
            }
        } catch (Exception e) {
            HadesLog.logException(e);
        }
    }

    @Override
    public String toString() {
        return "HandShakeAck{" +
                "code=" + code +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
