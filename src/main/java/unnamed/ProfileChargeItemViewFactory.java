/*
 * Builds ProfileChargeItemView rows for a ViewBindingAdapter; createItemView forwards to the typed
 * method, which uses ProfileChargeItemView_.build with the parent's context.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.profile.views.ProfileChargeItemView;
import com.torrarix.main.profile.views.ProfileChargeItemView_;

public class ProfileChargeItemViewFactory extends ViewBindingAdapter {
    @Override
    protected View createItemView(ViewGroup parent) {
        return createProfileChargeItemView(parent);
    }

    protected ProfileChargeItemView createProfileChargeItemView(ViewGroup parent) {
        return ProfileChargeItemView_.build(parent.getContext(), null);
    }
}
