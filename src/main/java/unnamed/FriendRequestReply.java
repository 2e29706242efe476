package unnamed;

/**
 * The answer to a friend request, sent by ClawRecordPresenter.replyBuddyRequest.
 */
public enum FriendRequestReply {
    /**
     * ACCEPT and REJECT are the only answers a request can get.
     */
    ACCEPT,
    REJECT
}
