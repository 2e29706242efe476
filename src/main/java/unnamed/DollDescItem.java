package unnamed;

/**
 * Closing description row of the doll list.
 */
public class DollDescItem {
}
