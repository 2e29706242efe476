package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Calls loadMore when the list is scrolled within threshold items of its end, or of its start when
 * reverseLayout is set.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final String TAG = EndlessScrollListener.class.getSimpleName();
    /**
     * The minimum amount of items to have below your current scroll position
     * before loading more.
     */
    private int threshold = 8;

    private int previousItemCount = 0;
    private int previousFirstItem = 0;
    /**
     * True if we are still waiting for the last set of data to load.
     */
    private boolean loading = false;
    private boolean nearEnd;
    private boolean atEnd;
    private int pendingCount = 0;
    private boolean reverseLayout = false;

    public EndlessScrollListener(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    public EndlessScrollListener() {
        this(false);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = 0;
        int totalItemCount = 0;
        int firstVisibleItem = 0;

        // Other layout managers leave every count at 0, which makes nearEnd true on every scroll.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            visibleItemCount = linearLayoutManager.getChildCount();
            totalItemCount = linearLayoutManager.getItemCount();
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        }else if (layoutManager instanceof StaggeredGridLayoutManager){
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            visibleItemCount = staggeredGridLayoutManager.getChildCount();
            totalItemCount = staggeredGridLayoutManager.getItemCount();
            // With a staggered grid, only the first span's first visible position is used.
            firstVisibleItem = staggeredGridLayoutManager.findFirstVisibleItemPositions((int[]) null)[0];
        }
        if (reverseLayout) {
            // Reversed lists measure nearness from position 0: the first visible position must be
            // at or below threshold.
            nearEnd = totalItemCount >= 0 && firstVisibleItem <= threshold;
        } else {
            // Example: with 20 items, 6 visible and the first at position 6, 6 + 6 >= 20 - 8
            // holds, so the list counts as near its end.
            nearEnd = totalItemCount >= 0 && firstVisibleItem + visibleItemCount >= totalItemCount - threshold;
        }

        // request more data when close to the end and not already loading
        if (!loading && nearEnd) {
            // Nothing in this class sets loading, so this fires on every scroll event near the
            // end. loadMore implementations must ignore repeated calls.
            loadMore(0, 0);
        }
        // True only when the first visible item is the last one. It is reported once scrolling
        // goes idle.
        atEnd = totalItemCount > 0 && firstVisibleItem == totalItemCount - 1;
        onFirstVisibleChanged(firstVisibleItem);
        onPositionScrolled(firstVisibleItem, dx, dy);
    }

    /**
     * Called when the list is scrolled close to its end.
     */
    public abstract void loadMore(int offset, int direction);

    protected void onPositionScrolled(int firstVisiblePosition, int dx, int dy) {

    }



    public void onAtEndChanged(boolean atEnd) {
    }



    public void onFirstVisibleChanged(int firstVisibleItem) {
    }

    /**
     * Reports whether the last item is shown once scrolling stops.
     * @param view
     * @param scrollState the new scroll state
     */
    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            onAtEndChanged(atEnd);
        }
    }

}
