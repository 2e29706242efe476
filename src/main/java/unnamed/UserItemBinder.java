/*
 * Builds each claw-record user row through the generated ClawRecordUserItemView_ create method,
 * with no attributes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.claw.views.ClawRecordUserItemView_;

public class UserItemBinder extends ViewBindingAdapter {
    @Override
    protected View createItemView(ViewGroup parent) {
        return ClawRecordUserItemView_.create(parent.getContext(), null);
    }
}
