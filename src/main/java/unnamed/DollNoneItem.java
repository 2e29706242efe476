package unnamed;

/**
 * Placeholder row shown when the user has no dolls.
 */
public class DollNoneItem {
}
