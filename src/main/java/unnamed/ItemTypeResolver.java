/*
 * Maps an item to an int item type; DefaultItemTypeResolver returns 0 for all items.
 */
package unnamed;

public interface ItemTypeResolver<T> {
    int getItemType(T t);
}
