package unnamed;

/**
 * Posted on the event bus when a voice call is over, so its screens close.
 */
public class CallFinishEvent {
}
