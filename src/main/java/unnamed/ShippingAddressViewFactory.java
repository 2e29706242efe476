/*
 * Builds ShippingAddressView rows for a ViewBindingAdapter; createItemView forwards to the typed
 * method, which calls ShippingAddressView_.build with the parent's context.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.profile.views.ShippingAddressView;
import com.torrarix.main.profile.views.ShippingAddressView_;

public class ShippingAddressViewFactory extends ViewBindingAdapter {
    @Override
    protected View createItemView(ViewGroup parent) {
        return createShippingAddressView(parent);
    }

    protected ShippingAddressView createShippingAddressView(ViewGroup parent) {
        return ShippingAddressView_.build(parent.getContext(), null);
    }
}
