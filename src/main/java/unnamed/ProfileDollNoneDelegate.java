/*
 * Binds DollNoneItem entries to the view_profile_doll_none layout through SimpleBindingAdapter.
 */
package unnamed;

import com.torrarix.main.R;

public class ProfileDollNoneDelegate extends SimpleBindingAdapter<DollNoneItem> {
    @Override
    protected int getLayoutId() {
        return R.layout.view_profile_doll_none;
    }
}
