/*
 * Pull-to-refresh layout that can test a chosen view instead of its child when deciding whether
 * the content can still scroll up. The pull gesture can be switched off, and mostly sideways drags
 * are left to the children. The progress-offset helpers place the refresh spinner at fixed,
 * density-scaled distances.
 */
package com.torrarix.main.views;

import android.content.Context;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import unnamed.DisplayUtils;

public class ClawSwipeRefreshLayout extends SwipeRefreshLayout {
    private float initialX;
    private View startDependView;

    /**
     * When false, onInterceptTouchEvent never intercepts, so no pull gesture can start.
     */
    private boolean swipeEnabled = true;

    private int touchSlop;

    public ClawSwipeRefreshLayout(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public ClawSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
    }

    public void setStartDependView(View startDependView) {
        this.startDependView = startDependView;
    }

    public void setEntryAutoRefresh() {
        // The spinner starts at 0 and is pulled to 24 dp, converted to pixels for the current
        // display.
        setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
    }

    public void setSwipeTouchEnable(boolean swipeTouchEnable) {
        this.swipeEnabled = swipeTouchEnable;
    }

    public void setEntryAutoRefreshForFeed() {
        setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
    }

    public void setRefresh(int refreshDistance) {
        // Shifts both ends by refreshDistance pixels: with 100, the spinner goes from 100 to 100
        // plus 24 dp.
        setProgressViewOffset(false, refreshDistance,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()) + refreshDistance);
    }

    @Override
    public boolean canChildScrollUp() {
        // A refresh can start only when this returns false, that is, when the dependent view is at
        // its top.
        if (startDependView == null) {
            return super.canChildScrollUp();
        } else {
            View view = startDependView;
            if (Build.VERSION.SDK_INT < 14) {
                if (view instanceof AbsListView) {
                    final AbsListView absListView = (AbsListView) view;
                    // On old API levels a list counts as scrolled when its first visible item is
                    // not item 0 or when its first child sits above the top padding.
                    return absListView.getChildCount() > 0
                            && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                            .getTop() < absListView.getPaddingTop());
                } else {
                    return view.canScrollVertically(-1) || view.getScrollY() > 0;
                }
            } else {
                // A direction of -1 asks whether the view can still scroll toward its top.
                return view.canScrollVertically(-1);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only the down event records the start, so each move is measured from where
                    // the finger first landed.
                    initialX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Leave mostly horizontal drags to the children
                    final float diffX = ev.getX() - initialX;
                    // The threshold is the system touch slop plus 6 dp; past it this layout does
                    // not intercept the event, and the child can take the drag.
                    if (Math.abs(diffX) > touchSlop + DisplayUtils.dpToPx(6.0F)) {
                        return false;
                    }
                    break;
            }

            return super.onInterceptTouchEvent(ev);
        }
    }
}
