/*
 * Binds ChargeHeaderItem entries to the view_profile_charge_header layout through
 * SimpleBindingAdapter.
 */
package unnamed;

import com.torrarix.main.R;

public class ProfileChargeHeaderDelegate extends SimpleBindingAdapter<ChargeHeaderItem> {
    @Override
    protected int getLayoutId() {
        return R.layout.view_profile_charge_header;
    }
}
