/*
 * Builds RequireShippingItemView rows for a ViewBindingAdapter; createItemView forwards to the
 * typed method, which calls RequireShippingItemView_.build with the parent's context.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.profile.views.RequireShippingItemView;
import com.torrarix.main.profile.views.RequireShippingItemView_;

public class RequireShippingItemViewFactory extends ViewBindingAdapter {
    @Override
    protected View createItemView(ViewGroup parent) {
        return createRequireShippingItemView(parent);
    }

    protected RequireShippingItemView createRequireShippingItemView(ViewGroup parent) {
        return RequireShippingItemView_.build(parent.getContext(), null);
    }
}
