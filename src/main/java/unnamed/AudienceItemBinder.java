/*
 * Makes each item view for ViewBindingAdapter as an AudienceItemView_ created from the parent's
 * context with no attributes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.claw.views.AudienceItemView_;

public class AudienceItemBinder extends ViewBindingAdapter {
    @Override
    protected View createItemView(ViewGroup parent) {
        return AudienceItemView_.create(parent.getContext(), null);
    }
}
