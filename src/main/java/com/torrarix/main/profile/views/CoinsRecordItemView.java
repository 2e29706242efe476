/*
 * Shows one coin transaction row. bind stores the record, and updateContent puts its description,
 * time and signed coin amount into three text views. CoinsRecordItemView_ fills those view fields
 * after inflation, and that has to happen before bind runs. Amounts above zero get a plus sign and
 * the accent color; zero and negative amounts get the brand color and no added sign.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.profile.bean.CoinsRecordBean;

import unnamed.BindingViewHolder;

public class CoinsRecordItemView extends RelativeLayout implements BindingViewHolder.Bindable<CoinsRecordBean.DataBean> {
    protected TextView nameView;
    protected TextView timeView;
    protected TextView coinsView;
    /**
     * Last bound record; updateContent reads it and does nothing while it is null.
     */
    protected CoinsRecordBean.DataBean data;

    public CoinsRecordItemView(Context context) {
        super(context);
    }

    public CoinsRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoinsRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(CoinsRecordBean.DataBean data) {
        this.data = data;
        updateContent();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    private void updateContent() {
        if (data != null) {
            nameView.setText(TextUtils.isEmpty(data.getDescription()) ? "" : data.getDescription());
            timeView.setText(TextUtils.isEmpty(data.getCreatedAt()) ? "" : data.getCreatedAt());

            //gain
            if(data.getCoin() > 0){
                coinsView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                coinsView.setText(TextUtils.isEmpty(String.valueOf(data.getCoin())) ? "" : "+"+data.getCoin());
            }else {
                //loss
                coinsView.setTextColor(getContext().getResources().getColor(R.color.brand_color));
                coinsView.setText(TextUtils.isEmpty(String.valueOf(data.getCoin())) ? "" : ""+data.getCoin());
            }
        }
    }

}
