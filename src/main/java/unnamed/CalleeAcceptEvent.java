package unnamed;

/**
 * Posted on the event bus when the invited side accepts a voice call.
 */
public class CalleeAcceptEvent {
}
