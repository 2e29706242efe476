package unnamed;

import android.support.v4.view.ViewPager;

/**
 * A view that shows which page of a ViewPager is current; it listens to the pager itself and
 * passes the page events on to one outside listener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager viewPager);

    /**
     * initialPosition is the page shown first.
     */
    void setViewPager(ViewPager viewPager, int initialPosition);

    void setCurrentItem(int item);

    /**
     * The indicator takes the pager's listener itself, so other listeners are set here.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
