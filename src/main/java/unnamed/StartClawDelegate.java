/*
 * Binds a TextHolder to a layout whose root view is the Button itself; a tap posts
 * StartClawClickEvent on the default EventBus.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.torrarix.main.R;

import org.greenrobot.eventbus.EventBus;

public class StartClawDelegate extends SimpleBindingAdapter<TextHolder> {
    @Override
    protected int getLayoutId() {
        return R.layout.view_start_claw;
    }

    @Override
    protected void onBindItem(ViewHolder viewHolder, TextHolder data) {
        Button btnStartClaw = (Button) viewHolder.itemView;
        if (!TextUtils.isEmpty(data.text)) {
            btnStartClaw.setText(data.text);
            btnStartClaw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new StartClawClickEvent());
                }
            });
        } else {
            // Without text the button is blanked and its listener removed, so a rebound view never
            // fires an event for an item that has no label.
            btnStartClaw.setText("");
            btnStartClaw.setOnClickListener(null);
        }
    }
}
