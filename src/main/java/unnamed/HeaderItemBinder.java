/*
 * Binds SectionHeader rows of a list to a new FriendTitleView built from the parent's context.
 */
package unnamed;

import android.view.ViewGroup;

import com.torrarix.main.profile.views.FriendTitleView;

public class HeaderItemBinder extends ViewBindingAdapter<SectionHeader, FriendTitleView> {
    @Override
    protected FriendTitleView createItemView(ViewGroup parent) {
        return new FriendTitleView(parent.getContext());
    }
}
