/*
 * Pads each cell of the two-column staggered home grid by 5 dp on every side, doubling the outer
 * edge so that the gutters match. Column 0 gets 10 dp on the left and column 1 gets 10 dp on the
 * right, so the middle gap of 5 + 5 also totals 10.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * used to define offsets of items in homepage
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing = DisplayUtils.dpToPx(5.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getChildAdapterPosition(view);
        // The cast needs a StaggeredGridLayoutManager; another manager's layout params would throw
        // here.
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        outRect.bottom = outRect.right = outRect.top = outRect.left = spacing;
        // Selectable bindable views keep only the bottom spacing, with no side or top padding.
        if (view instanceof BindingViewHolder.Bindable && ((BindingViewHolder.Bindable) view).isSelectable()){
            outRect.right = outRect.top = outRect.left = 0;
        } else if(spanIndex == 0){
            outRect.left = 2 * spacing;
        } else if (spanIndex == 1) {
            outRect.right = 2 * spacing;
        }
    }

}
