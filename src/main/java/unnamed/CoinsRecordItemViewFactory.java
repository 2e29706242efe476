/*
 * Creates each coin record row as a CoinsRecordItemView_ built in the parent's context, with no
 * attribute set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.profile.views.CoinsRecordItemView_;

public class CoinsRecordItemViewFactory extends ViewBindingAdapter {
    @Override
    protected View createItemView(ViewGroup parent) {
        return CoinsRecordItemView_.build(parent.getContext(), null);
    }
}
