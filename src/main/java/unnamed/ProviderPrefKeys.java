package unnamed;

/**
 * Keys that SharedPrefManager keeps in a content provider instead of a local file. No such
 * provider exists, so there are none.
 */
public class ProviderPrefKeys {

    /**
     * Empty, so no key is sent to a provider.
     */
    public static final String[] KEYS = {};
}
