package unnamed;

/**
 * Tells the machine views to stop listening for status events.
 */
public class ResetEvent {
}
