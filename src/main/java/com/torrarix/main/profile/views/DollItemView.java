/*
 * Renders one doll row: bind stores the Doll and fills the image, serial number, description,
 * creation time, a delivered label and an apply button whose text and background follow
 * doll.status. Two click paths read doll.status: the apply button (onApplyClick) and the whole row
 * (initClickListener). For status 0 they open different screens; for 1 to 3 both open the
 * already-applied screen keyed by doll.id. The widget fields are never assigned here, so a
 * subclass must fill them before bind or a click, because updateViews and both handlers
 * dereference them.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.Doll;
import com.torrarix.main.profile.MyApplicationAlreadyActivity_;
import com.torrarix.main.profile.MyRequireShippingActivity_;
import com.torrarix.main.profile.MyRequireShippingDetailsActivity_;
import com.torrarix.network.images.SquareDraweeView;

import unnamed.BindingViewHolder;
import unnamed.DebugUtils;

public class DollItemView extends RelativeLayout implements BindingViewHolder.Bindable<Doll>{

    /**
     * These widget fields stay null until a subclass assigns them from the inflated layout; an
     * exception thrown by using them inside updateViews is caught and only printed.
     */
    protected SquareDraweeView image;
    protected TextView indexText;
    protected TextView descText;
    protected TextView dateText;
    protected TextView deliveredText;
    protected Button applyButton;
    /**
     * Set by bind and read by both click handlers without a null check, so a click before the
     * first bind throws.
     */
    private Doll doll;

    public DollItemView(Context context) {
        this(context, null);
    }

    public DollItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DollItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one- and two-argument constructors delegate here, so every instance gets the white
        // background.
        setBackgroundResource(R.color.white);
    }

    @Override
    public void bind(Doll doll) {
        this.doll = doll;
        updateViews();
    }

    /**
     * Status 0 with supportRequireShipping equal to 0 only shows a toast; any other
     * supportRequireShipping value opens the shipping request screen with the doll id. Statuses 1,
     * 2 and 3 open the already-applied screen, and any other status does nothing. Only the
     * status-0 branch catches exceptions.
     */
    protected void onApplyClick(View view){
        Context context;
        switch (doll.status){
            case 0:
                try {
                    context=getContext();
                    if (doll.supportRequireShipping == 0) {
                        String msg = context.getString(R.string.tips_cannot_requre_shipping);//0：不能申请发货
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    } else{
                        getContext().startActivity(MyRequireShippingActivity_.intent(context).dollId(doll.id).get());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:case 2:case 3:
                getContext().startActivity(MyApplicationAlreadyActivity_.intent(getContext()).dollId(doll.id).get());
                break;
        }
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * Does nothing until a doll is bound. The image URI is set only when doll.image is non-null.
     */
    private void updateViews() {
        if (this.doll != null) {
            try {
                if (doll.image!=null){
                    image.setUri(Uri.parse(doll.image));
                }
                // Appending an empty string turns the serial number into text, for example 7
                // becomes "7".
                indexText.setText(doll.serialNo+"");
                //描述娃娃
                descText.setText(TextUtils.isEmpty(this.doll.description) ? "" : this.doll.description);
                //日期
                dateText.setText(TextUtils.isEmpty(this.doll.createdTime) ? "" : this.doll.createdTime);
                //是否已发货
                boolean delivered = doll.delivered == 1;
                Context context = getContext();
                // delivered is true only when doll.delivered is exactly 1; any other value, such
                // as 0 or 2, gets the grey colour and the "no" string.
                deliveredText.setTextColor(delivered ? Color.parseColor("#FFAC12") : Color.parseColor("#999999"));
                deliveredText.setText(delivered ? context.getString(R.string.delivered_yes) : context.getString(R.string.delivered_no));

                // Statuses 0 and 1 share one button background and differ only in text; 2 and 3
                // share the brand background. A status outside 0 to 3 leaves the button text and
                // background as an earlier bind left them.
                switch (doll.status){
                    case 0://申请发货/寄送
                        this.applyButton.setText(getContext().getString(R.string.btn_doll_item_apply_for));
                        this.applyButton.setBackgroundResource(R.drawable.bg_btn_doll_item);
                        break;
                    case 1://已申请发货
                        this.applyButton.setBackgroundResource(R.drawable.bg_btn_doll_item);
                        this.applyButton.setText(getContext().getString(R.string.btn_doll_item_has_apply_for));
                        break;
                    case 2://已发货
                        this.applyButton.setBackgroundResource(R.drawable.bg_round_brand);
                        this.applyButton.setText(getContext().getString(R.string.btn_doll_item_has_been_shipped));
                        break;
                    case 3://已收货
                        this.applyButton.setBackgroundResource(R.drawable.bg_round_brand);
                        this.applyButton.setText(getContext().getString(R.string.btn_doll_item_have_the_goods02));
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run after the widget fields are assigned; the subclass calls it at the end of its view
     * lookup. For status 0 the whole Doll goes to the details screen, not just its id.
     */
    protected void initClickListener() {
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (doll.status) {
                    case 0:
                        try {
                            getContext().startActivity(MyRequireShippingDetailsActivity_.intent(getContext()).doll(doll).get());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Besides the stack trace, the exception message is sent to the debug
                            // log.
                            DebugUtils.debug("详情--->："+e.getMessage());
                        }
                        break;
                    case 1:case 2:case 3:
                        try {
                            getContext().startActivity(MyApplicationAlreadyActivity_.intent(getContext()).dollId(doll.id).get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

}
