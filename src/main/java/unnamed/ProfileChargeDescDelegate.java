/*
 * Binds ChargeDescItem entries to the view_profile_charge_desc layout through
 * SimpleBindingAdapter.
 */
package unnamed;

import com.torrarix.main.R;

public class ProfileChargeDescDelegate extends SimpleBindingAdapter<ChargeDescItem> {
    @Override
    protected int getLayoutId() {
        return R.layout.view_profile_charge_desc;
    }
}
