/*
 * A RecyclerView view holder whose item view displays items itself through Bindable, keeping the
 * view typed as V so callers need no cast.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BindingViewHolder<T, V extends View & BindingViewHolder.Bindable<T>> extends RecyclerView.ViewHolder {
    private V itemView;

    public BindingViewHolder(V itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public V getItemView() {
        return itemView;
    }

    /**
     * Implemented by the item view itself; bind receives the item to show.
     */
    public interface Bindable<T> {
        void bind(T item);

        boolean isSelectable();
    }
}
