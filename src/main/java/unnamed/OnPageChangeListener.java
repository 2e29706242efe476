/*
 * Local name for ViewPager.OnPageChangeListener; it adds no methods.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {

}
