/*
 * Produces MachineInfoView rows for a ViewBindingAdapter; createItemView forwards to
 * createMachineInfoView, which builds the view from the parent's context with null attributes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.index.views.MachineInfoView;
import com.torrarix.main.index.views.MachineInfoView_;

public class MachineInfoViewFactory extends ViewBindingAdapter {
    @Override
    protected View createItemView(ViewGroup parent) {
        return createMachineInfoView(parent);
    }

    protected MachineInfoView createMachineInfoView(ViewGroup parent) {
        return MachineInfoView_.build(parent.getContext(), null);
    }
}
