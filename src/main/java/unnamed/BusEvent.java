package unnamed;

/**
 * Plain event for the web view screen, which only clears it when it arrives.
 */
public class BusEvent {

}
