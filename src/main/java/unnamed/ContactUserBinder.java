/*
 * Creates each contact row for a User as a ContactItemView_ in the parent's context, with no
 * attribute set, for a list adapter to bind.
 */
package unnamed;

import android.view.ViewGroup;

import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.index.views.ContactItemView;
import com.torrarix.main.index.views.ContactItemView_;

public class ContactUserBinder extends ViewBindingAdapter<User, ContactItemView> {
    @Override
    protected ContactItemView createItemView(ViewGroup parent) {
        return ContactItemView_.create(parent.getContext(), null);
    }
}
