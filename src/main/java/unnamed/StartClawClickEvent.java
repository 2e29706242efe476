package unnamed;

/**
 * Posted when the "start claw" row of the doll list is tapped.
 */
public class StartClawClickEvent {
}
