package unnamed;

/**
 * How one side ended a voice call invitation; its name is sent to the server as the reason.
 */
public enum CallEndReason {
    ACCEPT,
    CANCEL,
    REJECT,
    TIMEOUT
}
