/*
 * Builds ShareChannelItemView rows for a ViewBindingAdapter; createItemView forwards to the typed
 * method, which calls ShareChannelItemView_.build with the parent's context.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.share.views.ShareChannelItemView;
import com.torrarix.main.share.views.ShareChannelItemView_;

public class ShareChannelItemViewFactory extends ViewBindingAdapter {
    @Override
    protected View createItemView(ViewGroup parent) {
        return createShareChannelItemView(parent);
    }

    protected ShareChannelItemView createShareChannelItemView(ViewGroup parent) {
        return ShareChannelItemView_.build(parent.getContext(), null);
    }
}
