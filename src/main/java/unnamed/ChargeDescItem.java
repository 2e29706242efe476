package unnamed;

/**
 * Closing description row of the charge list in "my coins".
 */
public class ChargeDescItem {
}
