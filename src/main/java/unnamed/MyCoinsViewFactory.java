/*
 * Builds MyCoinsView rows for a ViewBindingAdapter via MyCoinsView_.build with the parent's
 * context and null attributes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.profile.views.MyCoinsView;
import com.torrarix.main.profile.views.MyCoinsView_;

public class MyCoinsViewFactory extends ViewBindingAdapter {
    @Override
    protected View createItemView(ViewGroup parent) {
        return createMyCoinsView(parent);
    }

    protected MyCoinsView createMyCoinsView(ViewGroup parent) {
        return MyCoinsView_.build(parent.getContext(), null);
    }
}
