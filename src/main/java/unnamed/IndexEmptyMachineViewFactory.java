/*
 * Creates the empty-machine row for a staggered grid, building IndexEmptyMachineView with its
 * constructor rather than through a companion factory.
 */
package unnamed;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.index.views.IndexEmptyMachineView;

public class IndexEmptyMachineViewFactory extends ViewBindingAdapter {
    @Override
    protected View createItemView(ViewGroup parent) {
        return createEmptyMachineView(parent);
    }

    protected IndexEmptyMachineView createEmptyMachineView(ViewGroup parent) {
        IndexEmptyMachineView itemView = new IndexEmptyMachineView(parent.getContext(), null);
        // Both dimensions are MATCH_PARENT, so with full span the view fills the list's width and
        // height rather than a single column.
        StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setFullSpan(true);
        itemView.setLayoutParams(lp);
        return itemView;
    }
}
