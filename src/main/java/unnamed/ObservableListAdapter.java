/*
 * Adapter that changes its backing ItemList in place and sends matching change notifications.
 * Appends go through the insert methods at the current data count, and inserts do nothing unless
 * getData() is an ItemList.
 */
package unnamed;

public class ObservableListAdapter extends ListAdapterBase {

    public void setItems(ItemList itemList) {
        super.setItems(itemList);
        notifyDataSetChanged();
    }

    public void addItem(Object item) {
        insertItem(getDataCount(), item);
    }

    public void addItems(ItemList items) {
        insertItems(getDataCount(), items);
    }

    /**
     * Adds first and then notifies the range starting at location with items.size(). For example,
     * inserting 3 items at position 5 into 10 items reports positions 5 to 7 as new.
     */
    @SuppressWarnings("unchecked")
    public void insertItems(int location, ItemList items) {
        if (getData() instanceof ItemList) {
            ((ItemList) getData()).addAll(location, items);
            notifyItemRangeInserted(location, items.size());
        }

    }

    /**
     * When the backing data is not an ItemList, the item is dropped and no notification is sent.
     */
    @SuppressWarnings("unchecked")
    public void insertItem(int location, Object item) {
        if (getData() instanceof ItemList) {
            ((ItemList) getData()).add(location, item);
            notifyItemInserted(location);
        }
    }

}
