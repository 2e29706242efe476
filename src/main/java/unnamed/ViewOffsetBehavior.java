/*
 * CoordinatorLayout behavior that lays a child out normally and then applies offsets to it through
 * a ViewOffsetHelper. A top offset requested before the first layout is kept until that layout
 * happens.
 */
package unnamed;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private ViewOffsetHelper offsetHelper;

    private int pendingTopOffset = 0;
    private int pendingLeftOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // First lay the child out
        layoutChild(parent, child, layoutDirection);

        // The helper is created on the first layout and reused after that. Pending offsets are
        // applied only after onViewLayout, then cleared so each is used once.
        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }
        offsetHelper.onViewLayout();

        // Zero also means nothing is pending, so a pending offset of zero is never applied.
        if (pendingTopOffset != 0) {
            offsetHelper.setTopAndBottomOffset(pendingTopOffset);
            pendingTopOffset = 0;
        }
        if (pendingLeftOffset != 0) {
            offsetHelper.setLeftAndRightOffset(pendingLeftOffset);
            pendingLeftOffset = 0;
        }

        return true;
    }

    protected void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    /**
     * Before the first layout, the offset is stored and false is returned; after it, the helper's
     * result is returned.
     */
    public boolean setTopAndBottomOffset(int offset) {
        if (offsetHelper != null) {
            return offsetHelper.setTopAndBottomOffset(offset);
        } else {
            pendingTopOffset = offset;
        }
        return false;
    }

    /**
     * Reports 0 until the first layout, even when a top offset is pending.
     */
    public int getTopAndBottomOffset() {
        return offsetHelper != null ? offsetHelper.getTopAndBottomOffset() : 0;
    }

}
