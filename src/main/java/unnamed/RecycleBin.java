/*
 * Holds per-view-type scrap storage for recycling views; setViewTypeCount allocates one
 * SparseArray per type and points currentScrapViews at type 0.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public class RecycleBin {

    /**
     * Shortcut to scrapViews[0], replaced whenever setViewTypeCount reallocates.
     */
    private SparseArray<View> currentScrapViews;
    private int viewTypeCount;
    private SparseArray<View>[] scrapViews;
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];


    public void setViewTypeCount(int viewTypeCount) {
        // Zero or negative counts are rejected, since currentScrapViews needs at least one scrap
        // array.
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        @SuppressWarnings("unchecked")
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        currentScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;
    }
}
