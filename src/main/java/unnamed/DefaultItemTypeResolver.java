/*
 * Type resolver that gives every item the type 0.
 */
package unnamed;

final class DefaultItemTypeResolver<T> implements ItemTypeResolver<T> {

    @Override
    public int getItemType(T t) {
        return 0;
    }
}
