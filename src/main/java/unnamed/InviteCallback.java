package unnamed;

/**
 * Result of a voice call invitation sent through CallInvitationManager, on the main thread.
 */
public interface InviteCallback {

    /**
     * invitationId is the id of the invitation that was sent.
     */
    void onInviteSucceed(long invitationId);

    void onInviteFailed(Throwable error);
}
