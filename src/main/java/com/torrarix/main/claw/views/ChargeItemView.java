/*
 * A fixed-height list row for one ChargeItem: the coin count, the price on the button and an
 * optional description. When charging is requested, it posts the item on the default EventBus.
 * bind stores the item and refreshes the views. The three view fields are filled in a subclass
 * after inflation, so updateViews needs them set before bind runs.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.data.enumerable.ChargeItem;

import unnamed.BindingViewHolder;
import unnamed.ChargeItemHolder;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;

public class ChargeItemView extends RelativeLayout implements BindingViewHolder.Bindable<ChargeItem> {

    private static final String TAG = ChargeItemView.class.getSimpleName();

    protected TextView coinsText;
    protected TextView descText;
    protected Button chargeButton;

    private ChargeItem item;

    public ChargeItemView(final Context context) {
        this(context, null);
    }

    public ChargeItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargeItemView(final Context context, final AttributeSet attrs,
                          final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // RecyclerView layout params make the row fill the list width at 45 dp, converted to
        // pixels.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(45f)));
    }

    @Override public void bind(final ChargeItem item) {
        this.item = item;
        updateViews();
    }

    @Override public boolean isSelectable() {
        return false;
    }

    private void updateViews() {
        if (item != null) {
            // Appending an empty string turns the int into text; setText with a bare int would be
            // read as a string resource id.
            coinsText.setText(item.coin + "");
            // A null or empty price is shown as 0.
            chargeButton.setText(TextUtils.isEmpty(item.rmb) ? "0" :
                    item.rmb);
            if (!TextUtils.isEmpty(item.description)) {
                descText.setText(item.description);
                descText.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so a row without a description gives up that space.
                descText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts whatever item was last bound; if bind never ran, the holder wraps null.
     */
    protected void postChargeEvent() {
        EventBus.getDefault().post(new ChargeItemHolder(item));
    }
}
