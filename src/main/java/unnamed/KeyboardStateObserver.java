package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a view's layouts for the soft keyboard: the part of the window the keyboard covers is
 * the root view's height minus the visible frame's bottom. A cover of more than a quarter of the
 * root counts as the keyboard showing.
 */
public class KeyboardStateObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Callback {
        void onKeyboardShowing(boolean showing);

        void onKeyboardHeight(int height);
    }

    private final boolean notifyShowing;
    private final boolean notifyEveryLayout;
    private final boolean notifyHeight;
    private View view;
    private Callback callback;
    /**
     * null until the first layout, so the first layout always reports showing when notifyShowing
     * is set.
     */
    private Boolean showing;
    /**
     * -1 never equals a measured cover, so the first showing layout always reports its height.
     */
    private int height = -1;

    public KeyboardStateObserver(boolean notifyShowing, boolean notifyEveryLayout, boolean notifyHeight,
                                 View view, Callback callback) {
        this.notifyShowing = notifyShowing;
        this.notifyEveryLayout = notifyEveryLayout;
        this.notifyHeight = notifyHeight;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        // After release, late layout passes do nothing.
        if (view == null || callback == null) {
            return;
        }
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        int rootHeight = view.getRootView().getHeight();
        // Clamped so a frame bottom below the root's height never gives a negative cover.
        int covered = Math.max(0, rootHeight - frame.bottom);
        // For a root of 2000 px, a cover of 501 px or more counts as showing; 500 exactly does
        // not.
        boolean nowShowing = covered > rootHeight / 4;
        // The null check must come first, because showing is unboxed in the comparison.
        if (notifyShowing && (notifyEveryLayout || showing == null || showing != nowShowing)) {
            callback.onKeyboardShowing(nowShowing);
        }
        // Height is only reported while the keyboard shows. A change while it is hidden is stored
        // but not sent.
        if (notifyHeight && nowShowing && (notifyEveryLayout || covered != height)) {
            callback.onKeyboardHeight(covered);
        }
        // Stored even when nothing was reported, so the next layout is compared with this one.
        showing = nowShowing;
        height = covered;
    }

    /**
     * Stops listening and lets go of the view and the callback.
     */
    public void release() {
        // A second call finds view null and only clears the fields.
        if (view != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        view = null;
        callback = null;
    }
}
