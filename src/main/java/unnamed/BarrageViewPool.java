package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torrarix.main.hades.enumerable.LiveCommentBean;
import com.torrarix.main.views.barrage.BarrageBaseTextView;

import java.util.LinkedList;

/**
 * Keeps the barrage views that have finished scrolling, so the next comments reuse them; each view
 * carries FrameLayout params for the barrage view to place it.
 */
public class BarrageViewPool {

    private final Context context;
    private final LinkedList<BarrageBaseTextView> free = new LinkedList<>();

    public BarrageViewPool(Context context) {
        this.context = context;
    }

    /**
     * All access to the free list goes through these synchronized methods.
     */
    public synchronized BarrageBaseTextView obtain(LiveCommentBean comment) {
        BarrageBaseTextView view = free.poll();
        if (view == null) {
            view = new BarrageBaseTextView(context);
            // Layout params are set only on creation; recycled views keep theirs.
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A reused view keeps its last scroll offset otherwise; 0 puts it back at its laid-out
        // position.
        view.setTranslationX(0);
        view.setText(comment.getMessage());
        return view;
    }

    public synchronized void recycle(View view) {
        // Other view types are ignored. The pool does not detach the view from its parent.
        if (view instanceof BarrageBaseTextView) {
            free.add((BarrageBaseTextView) view);
        }
    }

    public synchronized void release() {
        // Only idle views are dropped; views still on screen are not tracked here.
        free.clear();
    }
}
