/*
 * Binds a TextHolder to the require-shipping footer, whose button shows the text and posts a
 * Placeholder event on the default EventBus when tapped.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torrarix.main.R;

import org.greenrobot.eventbus.EventBus;

public class RequireShippingEndDelegate extends SimpleBindingAdapter<TextHolder> {
    @Override
    protected int getLayoutId() {
        return R.layout.view_require_shipping_end;
    }

    @Override
    protected void onBindItem(ViewHolder viewHolder, TextHolder data) {
        // The layout root must be a LinearLayout containing btn_require_shipping, otherwise the
        // cast or the button lookup fails here.
        LinearLayout layout = (LinearLayout) viewHolder.itemView;
        Button btnRequireShipping = (Button) layout.findViewById(R.id.btn_require_shipping);
        if (!TextUtils.isEmpty(data.text)) {
            btnRequireShipping.setText(data.text);
            btnRequireShipping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new Placeholder());
                }
            });
        } else {
            // Empty or null text clears both label and click listener, so a view bound again with
            // new data keeps nothing from an earlier bind.
            btnRequireShipping.setText("");
            btnRequireShipping.setOnClickListener(null);
        }
    }
}
