/*
 * Selectable row in the shipping request list: shows a grab's image, serial number, description,
 * shipping state and a checkbox. The selection is stored in grabBean.defaultSelect and announced
 * as a StateHolder of (checked, grabId) on the default EventBus, both when the row is clicked and
 * when bind finds a preselected grab. A subclass assigns the widget fields and calls
 * initClickListener.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.profile.bean.RequireBean;
import com.torrarix.network.images.SquareDraweeView;

import unnamed.BindingViewHolder;
import unnamed.StateHolder;
import org.greenrobot.eventbus.EventBus;

public class RequireShippingItemView extends RelativeLayout implements BindingViewHolder.Bindable<RequireBean.SuccessGrabsBean>{

    protected SquareDraweeView image;
    protected TextView indexText;
    protected TextView descText;
    protected TextView dateText;
    protected CheckBox selectBox;
    /**
     * The bound grab; the row click reads and writes it, so a click before bind throws.
     */
    private RequireBean.SuccessGrabsBean grabBean;

    public RequireShippingItemView(Context context) {
        super(context,null);
    }

    public RequireShippingItemView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
    }

    public RequireShippingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this three-argument constructor sets the white background.
        setBackgroundResource(R.color.white);
    }

    @Override
    public void bind(RequireBean.SuccessGrabsBean grabBean) {
        this.grabBean = grabBean;
        updateViews();
    }

    protected void initClickListener() {
        // Each click flips the checkbox and posts its new state with the grab id, for example
        // unchecked to checked posts (true, grabId).
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectBox.isChecked()){
                    selectBox.setChecked(true);
                    EventBus.getDefault().post(new StateHolder(selectBox.isChecked(),grabBean.grabId));
                }else {
                    selectBox.setChecked(false);
                    EventBus.getDefault().post(new StateHolder(selectBox.isChecked(),grabBean.grabId));
                }
                // The choice stays with the grab, so a later bind shows it again.
                grabBean.defaultSelect = selectBox.isChecked() ? 1 : 0;
            }
        });
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    private void updateViews() {
        try {
            // The whole update runs inside a try, so any exception is logged and leaves the row
            // partly filled.
            if (grabBean != null) {
                selectBox.setVisibility(VISIBLE);
                if (grabBean.getImage()!=null){
                    image.setUri(Uri.parse(grabBean.getImage()));
                } else {
                    // Clearing with null means a row with no image does not keep a picture set by
                    // an earlier bind.
                    image.setUri(null);
                }
                // String.valueOf never returns an empty string, so the serial number is always
                // written, for example 12 becomes "12".
                indexText.setText(TextUtils.isEmpty(String.valueOf(grabBean.getSerialNo())) ? "" : String.valueOf(grabBean.getSerialNo()));
                descText.setText(TextUtils.isEmpty(grabBean.getDescription()) ? "" : grabBean.getDescription());

                Context context = getContext();
                // A logistics status of 0 means not shipped; unshipped items get orange text.
                boolean notShipped = grabBean.getLogisticsStatus() == 0; //发货状态 0：未发货
                dateText.setTextColor(notShipped ? Color.parseColor("#FFAC12") : Color.parseColor("#999999"));
                dateText.setText(notShipped ? context.getString(R.string.require_not_shipping) : context.getString(R.string.btn_doll_item_has_been_shipped));
                // A grab with defaultSelect 1 is checked and posts (true, grabId) on every bind,
                // so listeners learn of preselected grabs without a click; other grabs are
                // unchecked and post nothing.
                if (grabBean.defaultSelect==1){
                    selectBox.setChecked(true);
                    EventBus.getDefault().post(new StateHolder(selectBox.isChecked(),grabBean.grabId));
                } else {
                    selectBox.setChecked(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("RequireShippingItemView",e.getMessage());
        }
    }

}
