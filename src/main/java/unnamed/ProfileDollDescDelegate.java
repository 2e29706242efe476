/*
 * Binds DollDescItem entries to the view_profile_doll_desc layout through SimpleBindingAdapter.
 */
package unnamed;

import com.torrarix.main.R;

public class ProfileDollDescDelegate extends SimpleBindingAdapter<DollDescItem> {
    @Override
    protected int getLayoutId() {
        return R.layout.view_profile_doll_desc;
    }
}
