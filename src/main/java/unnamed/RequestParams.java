package unnamed;

import java.util.HashMap;

/**
 * Parameters of one API request, by name.
 */
public class RequestParams<K, V> extends HashMap<K, V> {
}
