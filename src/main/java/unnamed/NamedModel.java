package unnamed;

/**
 * A model shown by a display name, such as a province or city in a picker.
 */
public interface NamedModel {
    /**
     * The text shown for the item in a list or picker.
     */
    String getDisplayName();
}
