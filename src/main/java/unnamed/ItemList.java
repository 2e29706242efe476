/*
 * ArrayList subclass that adds nothing beyond its own type.
 */
package unnamed;

import java.util.ArrayList;

public class ItemList<T> extends ArrayList<T> {
    public ItemList() {
        super();
    }
}
