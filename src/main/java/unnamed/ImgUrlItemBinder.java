/*
 * Raw item binder whose rows are ClawDollDetailsItemView_ views, created with the parent's context
 * and no attribute set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.claw.views.ClawDollDetailsItemView_;

public class ImgUrlItemBinder extends ViewBindingAdapter {
    @Override
    protected View createItemView(ViewGroup parent) {
        return ClawDollDetailsItemView_.create(parent.getContext(), null);
    }
}
