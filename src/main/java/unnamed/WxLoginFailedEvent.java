package unnamed;

/**
 * Posted sticky by WXEntryActivity when WeChat answers a login request with an error.
 */
public class WxLoginFailedEvent {

}
