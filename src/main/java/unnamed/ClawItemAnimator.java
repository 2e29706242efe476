package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the home machine list.
 */
public class ClawItemAnimator extends DefaultItemAnimator {
}
