package unnamed;

/**
 * Posted by the invite page's "share to friends" button; the invite page's fragment opens the
 * share popup when share is true.
 */
public class ShareEvent {

    /**
     * A false value may be posted too, but it opens nothing.
     */
    public final boolean share;

    public ShareEvent(boolean share) {
        this.share = share;
    }
}
