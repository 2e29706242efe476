/*
 * Binder for items shown by a custom View that binds itself. createItemView builds the view,
 * BindingViewHolder wraps it, and binding calls the view's own bind(item). This path does not use
 * the inflater.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewBindingAdapter<T, V extends View & BindingViewHolder.Bindable<T>>
        extends ItemViewBinder<T, BindingViewHolder<T, V>> {

    protected abstract V createItemView(ViewGroup parent);

    @Override
    protected void bind(BindingViewHolder<T, V> holder, T item) {
        bindItem(holder, item);
    }

    @Override
    protected BindingViewHolder<T, V> createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    protected BindingViewHolder<T, V> createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new BindingViewHolder<>(createItemView(parent));
    }

    /**
     * Passes the item straight to the view's bind; override to add work before or after it.
     */
    protected void bindItem(BindingViewHolder<T, V> holder, T item) {
        holder.getItemView().bind(item);
    }
}
