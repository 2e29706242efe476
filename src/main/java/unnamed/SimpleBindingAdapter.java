/*
 * Binder for items shown in a layout resource. It inflates getLayoutId() into a plain view holder,
 * and subclasses fill the views in onBindItem, which does nothing by default.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SimpleBindingAdapter<T> extends ItemViewBinder<T, SimpleBindingAdapter.ViewHolder> {
    protected abstract int getLayoutId();

    @Override
    protected void bind(ViewHolder holder, T item) {
        onBindItem(holder, item);
    }

    @Override
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    /**
     * attachToRoot is false because RecyclerView adds the view itself; passing parent still
     * applies its layout params.
     */
    protected ViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(
                inflater.inflate(
                        getLayoutId(),
                        parent,
                        false
                )
        );
    }

    protected void onBindItem(ViewHolder holder, T item) {
    }

    /**
     * Holder that exposes the inflated root view as a public field.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
