/*
 * Plain holder for the reply of machine/token; ApiClient treats it as valid only when errCode is 0
 * and token is non-empty.
 */
package unnamed;

/**
 * 机台令牌
 */
public class ClawToken {
    public String token;
    public int errCode;
    public String errMsg;


    @Override
    public String toString() {
        return "ClawToken{" +
                "token='" + token + '\'' +
                ", errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
