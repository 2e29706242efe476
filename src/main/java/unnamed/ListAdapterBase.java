/*
 * RecyclerView adapter that picks a binder for each item by the item's class. register stores the
 * class, the binder and a default type resolver in a MultiTypePool and links the binder back to
 * this adapter. The view type is the registration index plus the resolver's value, and both
 * creating and binding look the binder up by that number, so each item class must be registered
 * before its items are shown.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * MultiType-style adapter: each item's class picks the binder registered for it in a MultiTypePool.
 */
public class ListAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final TypePool typePool = new MultiTypePool();
    /**
     * setItems replaces this reference, so the adapter reads the caller's list directly.
     */
    private List<?> data = new ItemList<>();

    public <T> void register(Class<? extends T> type, ItemViewBinder<T, ?> binder) {
        typePool.register(type, binder, new DefaultItemTypeResolver<T>());
        binder.adapter = this;
    }

    public List<?> getData() {
        return data;
    }

    public int getDataCount() {
        return data.size();
    }

    public void setItems(ItemList items) {
        // Calls no notify method, so the caller has to trigger the RecyclerView refresh.
        data = items;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The registration index of the item's class, plus the sub-type its resolver picks.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        Object item = data.get(position);
        int index = typePool.indexOf(item.getClass());
        ItemTypeResolver<Object> resolver = (ItemTypeResolver<Object>) typePool.getTypeResolvers().get(index);
        // Example: the third registered class with a resolver giving 0 yields view type 2, which
        // onCreateViewHolder then uses as binder index 2.
        return index + resolver.getItemType(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewBinder<?, ?> binder = typePool.getBinders().get(viewType);
        return binder.createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delegates with an empty payload list, so a full bind and a payload bind share one path.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ItemViewBinder<Object, RecyclerView.ViewHolder> binder =
                (ItemViewBinder<Object, RecyclerView.ViewHolder>) typePool.getBinders().get(holder.getItemViewType());
        binder.bindWithPayloads(holder, data.get(position), payloads);
    }
}
