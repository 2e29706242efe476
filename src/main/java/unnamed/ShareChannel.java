/*
 * Lists the four share targets, each with a string key. fromKey maps a key back to its constant
 * and returns null for an unknown key. A null key makes the String switch throw
 * NullPointerException.
 */
package unnamed;

public enum ShareChannel {
    WECHAT_CONTACT("wechatContact"),
    WECHAT_MOMENT("wechatMoment"),
    QQ("qq"),
    QZONE("qzone");

    ShareChannel(String key) {
        this.key = key;
    }

    public final String key;

    public static ShareChannel fromKey(String key) throws Exception {
        switch (key) {
            case "wechatContact":
                return WECHAT_CONTACT;
            case "wechatMoment":
                return WECHAT_MOMENT;
            case "qq":
                return QQ;
            case "qzone":
                return QZONE;
        }
        return null;
    }

}
