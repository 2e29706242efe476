/*
 * Builds DollItemView rows for a ViewBindingAdapter through DollItemView_.build, passing the
 * parent's context and no attribute set; createItemView only forwards to the typed method.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.profile.views.DollItemView;
import com.torrarix.main.profile.views.DollItemView_;

public class DollItemViewFactory extends ViewBindingAdapter {
    @Override
    protected View createItemView(ViewGroup parent) {
        return createDollItemView(parent);
    }

    protected DollItemView createDollItemView(ViewGroup parent) {
        return DollItemView_.build(parent.getContext(), null);
    }
}
