/*
 * Creates the banner row for a staggered grid list, wrapping IndexBannerView_.create in layout
 * params that stretch it across every column.
 */
package unnamed;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.index.views.IndexBannerView;
import com.torrarix.main.index.views.IndexBannerView_;

public class IndexBannerViewFactory extends ViewBindingAdapter {
    @Override
    protected View createItemView(ViewGroup parent) {
        return createIndexBannerView(parent);
    }

    protected IndexBannerView createIndexBannerView(ViewGroup parent) {
        IndexBannerView itemView = IndexBannerView_.create(parent.getContext(), null);
        StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full span makes the banner take a whole row of the StaggeredGridLayoutManager instead of
        // one column; width fills the parent and height wraps the content.
        lp.setFullSpan(true);
        itemView.setLayoutParams(lp);
        return itemView;
    }
}
