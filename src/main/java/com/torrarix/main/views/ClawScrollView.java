/*
 * A ScrollView that reports its vertical scroll offset to an optional listener and takes over
 * touch moves that go more vertically than horizontally. The raw position is recorded on
 * ACTION_DOWN and compared on each ACTION_MOVE.
 */
package com.torrarix.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ClawScrollView extends ScrollView{

    private float downX;
    private float downY;
    private float moveX;
    private float moveY;

    private ScrollListener scrollListener;

    public ClawScrollView(Context context) {
        this(context,null);
    }

    public ClawScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ClawScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only the new top offset t is forwarded; horizontal and previous offsets are dropped.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener!=null){
            scrollListener.onScrolled(t);
        }
    }

    public interface ScrollListener{

        void onScrolled(int scrolledY);

    }

    public void setOnScrollListener(ScrollListener listener){
        scrollListener= listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                Log.d("ClawScrollView", "按下");
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getRawX();
                moveY = ev.getRawY();
                // Down at (100,100) and a move to (110,140) give dx 10 < dy 40, so the gesture is
                // intercepted. Equal deltas are not, and a move that is not intercepted falls
                // through to the default branch.
                if (Math.abs(moveX - downX) < Math.abs(moveY - downY)) {
                    return true;
                }
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

}
