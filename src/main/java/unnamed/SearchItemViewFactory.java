/*
 * Builds the user rows of search results as SearchItemViews, through the generated builder, with
 * the parent's context and no attributes.
 */
package unnamed;

import android.view.ViewGroup;

import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.index.views.SearchItemView;
import com.torrarix.main.index.views.SearchItemView_;

public class SearchItemViewFactory extends ViewBindingAdapter<User, SearchItemView> {
    @Override
    protected SearchItemView createItemView(ViewGroup parent) {
        return SearchItemView_.build(parent.getContext(), null);
    }
}
