/*
 * Supplies a ChargeItemView as the row view for a ViewBindingAdapter; createItemView forwards to a
 * typed factory method that subclasses can override.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.claw.views.ChargeItemView;
import com.torrarix.main.claw.views.ChargeItemView_;

public class ChargeItemViewFactory extends ViewBindingAdapter {
    @Override
    protected View createItemView(ViewGroup parent) {
        return createChargeItemView(parent);
    }

    protected ChargeItemView createChargeItemView(ViewGroup parent) {
        return ChargeItemView_.create(parent.getContext(), null);
    }
}
