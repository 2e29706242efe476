/*
 * Shows one charge option in a full-width, 50dp-high row: the coin amount, the price on the button
 * and an optional description. Pressing the button wraps the bound ChargeItem in a
 * ChargeItemHolder and posts it on the default EventBus, so the purchase is handled by whatever
 * subscribes to that event.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.data.enumerable.ChargeItem;

import unnamed.BindingViewHolder;
import unnamed.ChargeItemHolder;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;

public class ProfileChargeItemView extends RelativeLayout implements BindingViewHolder.Bindable<ChargeItem> {
    private static final String TAG = ProfileChargeItemView.class.getSimpleName();
    protected TextView coinsText;
    protected TextView descText;
    protected Button chargeButton;
    private ChargeItem chargeItem;

    public ProfileChargeItemView(Context context) {
        this(context, null);
    }

    public ProfileChargeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileChargeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sized for a RecyclerView row: screen width by 50dp.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.dpToPx(50.0F));
        setLayoutParams(layoutParams);
    }

    @Override
    public void bind(ChargeItem chargeItem) {
        this.chargeItem = chargeItem;
        updateViews();
    }

    protected void postChargeEvent(){
        // Posts the item from the latest bind; before any bind the holder wraps null.
        EventBus.getDefault().post(new ChargeItemHolder(this.chargeItem));
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    private void updateViews() {
        if (this.chargeItem != null) {
            this.coinsText.setText(chargeItem.coin+"");
            // A null or empty rmb shows "0" on the button.
            this.chargeButton.setText(TextUtils.isEmpty(this.chargeItem.rmb) ? "0" : this.chargeItem.rmb);
            // The description is shown only when non-empty. VISIBLE is set again on each bind
            // because an earlier bind may have hidden the view with GONE, which also removes its
            // space.
            if (!TextUtils.isEmpty(this.chargeItem.description)) {
                this.descText.setText(this.chargeItem.description);
                this.descText.setVisibility(VISIBLE);
            } else {
                this.descText.setVisibility(GONE);
            }
        }
    }
}
