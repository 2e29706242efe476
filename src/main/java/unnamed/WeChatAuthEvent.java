package unnamed;

/**
 * Posted by WXEntryActivity when WeChat returns an auth code for a login request.
 */
public class WeChatAuthEvent {

    public String code;
    /**
     * The state value sent with the login request, which lets the receiver match this reply to it.
     */
    public String state;
    public String transaction;

    public WeChatAuthEvent(String code, String state, String transaction) {
        this.code = code;
        this.state = state;
        this.transaction = transaction;
    }

}
