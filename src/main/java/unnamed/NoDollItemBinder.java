package unnamed;

import android.view.ViewGroup;

import com.torrarix.main.profile.bean.HomePageNoDoll;
import com.torrarix.main.profile.views.HomepageNoClawView;

/**
 * The empty-list picture, for a list with nothing to show.
 */
public class NoDollItemBinder extends ViewBindingAdapter<HomePageNoDoll, HomepageNoClawView> {
    @Override
    protected HomepageNoClawView createItemView(ViewGroup parent) {
        // Each HomePageNoDoll item gets its own new HomepageNoClawView.
        return new HomepageNoClawView(parent.getContext());
    }
}
