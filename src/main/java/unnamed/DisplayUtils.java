/*
 * Converts dp to pixels using the system display density and reports the system screen width,
 * keeping both in static caches filled on first use and never refreshed.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Map;

public class DisplayUtils {
    private static final Map<Float, Integer> dimensionCache = new HashMap<>(50);
    private static int screenWidthCache = -1;
    private static int spareIntCacheC = -1;

    private static int spareIntCacheD = -1;
    private static int spareIntCacheE = -1;

    private static float densityScale = -1f;
    private static float spareFloatCache = -1f;

    private static int spareIntCacheH = -1;

    /**
     * The density is read once as the pixel size of 1 dip. Results truncate toward zero, so
     * density 2.75 and 10.5 dp give 28.875, which is stored as 28.
     */
    public static int dpToPx(float dp) {
        int dim;
        if (dimensionCache.containsKey(dp)) {
            dim = dimensionCache.get(dp);
        } else {
            if (densityScale < 0) {
                densityScale = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 1,
                        Resources.getSystem().getDisplayMetrics());
            }
            dim = (int) (densityScale * dp);
            dimensionCache.put(dp, dim);
        }
        return dim;
    }

    public static int getScreenWidth() {
        if (screenWidthCache < 0) {
            screenWidthCache = Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        return screenWidthCache;
    }

}
