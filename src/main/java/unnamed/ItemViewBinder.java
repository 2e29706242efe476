/*
 * Base for binders: one method creates a view holder under a parent, the other fills a holder with
 * an item.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {
    ListAdapterBase adapter;

    protected abstract VH createViewHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * By default ignores the payloads and performs a full bind; override to apply partial updates.
     */
    protected void bindWithPayloads(VH holder, T item, List<Object> payloads) {
        bind(holder, item);
    }

    protected abstract void bind(VH holder, T item);
}
