package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Keeps a view's top/left offsets from its laid-out position, and applies them again after each
 * layout (ViewOffsetBehavior's helper).
 */
public class ViewOffsetHelper {
    private final View view;
    private int layoutTop;
    private int layoutLeft;
    private int offsetTop;
    private int offsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /** Takes the view's new laid-out position as the base, then applies the offsets again. */
    public void onViewLayout() {
        // Layout puts the view back at its laid-out position, so this must run after each layout
        // to restore the offsets.
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();
        applyOffsets();
    }

    private void applyOffsets() {
        // Moves by the wanted offset minus the current one. With a layout top of 80, a current top
        // of 100 and offsetTop 30, it moves by 30 - 20 = 10.
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - layoutLeft));
    }

    /** Returns whether the offset changed. */
    public boolean setTopAndBottomOffset(int offset) {
        // An equal value skips the move, so the result tells callers whether anything moved.
        if (offsetTop == offset) {
            return false;
        }
        offsetTop = offset;
        applyOffsets();
        return true;
    }

    /** Returns whether the offset changed. */
    public boolean setLeftAndRightOffset(int offset) {
        if (offsetLeft == offset) {
            return false;
        }
        offsetLeft = offset;
        applyOffsets();
        return true;
    }

    public int getTopAndBottomOffset() {
        return offsetTop;
    }
}
