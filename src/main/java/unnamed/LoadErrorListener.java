/*
 * Base listener with empty defaults for a paged load, reporting items with the last key and the
 * request key, or an error.
 */
package unnamed;

public class LoadErrorListener {
    public void onLoaded(ItemList items, String lastKey, String requestKey) {

    }
    public void onError(Throwable t) {

    }
}
