/*
 * Header of the shipping request screen: shows a notice with the mail coin amount, plus the
 * receiver's name, address and mobile number from a RequireBean. It talks back through EventBus
 * with IntHolder values: 1 when the modify icon is tapped, 0 when bind finds receiver details
 * missing. A subclass assigns the widget fields and routes the icon click to onModifyClick.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.profile.bean.RequireBean;

import unnamed.BindingViewHolder;
import unnamed.IntHolder;
import org.greenrobot.eventbus.EventBus;

public class ShippingAddressView extends RelativeLayout implements BindingViewHolder.Bindable<RequireBean> {

    protected TextView attentionText;
    protected TextView addresseeText;
    protected TextView addressText;
    protected TextView orderTimeText;
    protected ImageView modifyIcon;
    protected TextView orderStatusText;
    protected TextView orderTimeCaption;

    private RequireBean.ReceiverMsgBean receiverMsg;
    private RequireBean.CoinBean coinBean;
    /**
     * Format string read once in the constructor and filled with the coin amount in updateViews.
     */
    private final String attentionTitle;

    public ShippingAddressView(Context context) {
        this(context,null);
    }

    public ShippingAddressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShippingAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attentionTitle = context.getResources().getString(R.string.attention_title);
    }

    @Override
    public void bind(RequireBean requireBean) {
        // Only the receiver and coin parts of the bean are kept.
        this.receiverMsg = requireBean.getReceiverMsg();
        this.coinBean = requireBean.getCoin();
        updateViews();
    }

    protected void onModifyClick(View v){
        // Only the modify icon's id posts an event; clicks from any other view are ignored.
        switch (v.getId()){
            case R.id.iv_require_modification:
                EventBus.getDefault().post(new IntHolder(1));
                break;
        }
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    private void updateViews() {
        // Nothing is shown or posted when the bean has no receiver details.
        if (this.receiverMsg != null) {
            if (attentionTitle != null) {
                // A mail coin value of 0 is shown as 100; any other value is shown as is, for
                // example 30 gives "30".
                attentionText.setText(String.format(attentionTitle,"" +(coinBean.getMailCoin()==0 ? 100 : coinBean.getMailCoin())));
            }
            // All three receiver fields must be non-null to fill the texts; otherwise IntHolder(0)
            // is posted and the texts keep their earlier values.
            if (receiverMsg.getReceiverName()!=null && receiverMsg.getReceiverAddress()!=null && receiverMsg.getReceiverMobile()!=null){
                addresseeText.setText(TextUtils.isEmpty(this.receiverMsg.getReceiverName()) ? "" : this.receiverMsg.getReceiverName());
                addressText.setText(TextUtils.isEmpty(this.receiverMsg.getReceiverAddress()) ? "" : this.receiverMsg.getReceiverAddress());
                // The receiver's mobile number is written into orderTimeText.
                orderTimeText.setText(TextUtils.isEmpty(this.receiverMsg.getReceiverMobile()) ? "" : this.receiverMsg.getReceiverMobile());
            }else {
                EventBus.getDefault().post(new IntHolder(0));
            }
        }
    }
}
