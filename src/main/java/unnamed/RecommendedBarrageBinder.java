/*
 * Builds a RecommendedBarrageItemView for each suggested-barrage row, using the parent's context.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.claw.views.RecommendedBarrageItemView;

public class RecommendedBarrageBinder extends ViewBindingAdapter {
    @Override
    protected View createItemView(ViewGroup parent) {
        return new RecommendedBarrageItemView(parent.getContext());
    }
}
