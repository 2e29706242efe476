package unnamed;

/**
 * Header row of the charge list in "my coins".
 */
public class ChargeHeaderItem {
}
