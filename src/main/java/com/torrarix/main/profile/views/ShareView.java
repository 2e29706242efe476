/*
 * Shows the share-reward summary card. bind stores a MyShareBean and fills four text views with
 * the total reward and coin amounts formatted into string resources. A tap on the share button,
 * wired up by ShareView_, posts a ShareEvent on the default EventBus.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.profile.bean.MyShareBean;

import unnamed.BindingViewHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.ShareEvent;

public class ShareView extends RelativeLayout implements BindingViewHolder.Bindable<MyShareBean> {
    protected  TextView sumCount;
    protected  TextView contactCoin;
    protected  TextView coinCount;
    protected  TextView inviteText;

    protected Button shareFriendButton;


    private MyShareBean shareData;

    public ShareView(Context context) {
        super(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bind(MyShareBean data) {
        this.shareData = data;
        updateViews();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * Does nothing for a null bean, leaving earlier texts in place. The views are assigned in
     * ShareView_.onViewChanged, so bind must come after inflation. contactCoin and inviteText are
     * formatted with loginCoin, and coinCount with shareCoin.
     */
    private void updateViews() {
        if (shareData != null) {
            sumCount.setText(TextUtils.isEmpty(String.valueOf(shareData.totalReward)) ? "" : String.valueOf(shareData.totalReward));
            contactCoin.setText(TextUtils.isEmpty(String.valueOf(shareData.shareCoin)) ? "" : String.format(getContext().getString(R.string.my_free_friend),String.valueOf(shareData.loginCoin)));
            coinCount.setText(TextUtils.isEmpty(String.valueOf(shareData.shareCoin)) ? "" : String.format(getContext().getString(R.string.my_free_friend02),String.valueOf(shareData.shareCoin)));
            inviteText.setText(TextUtils.isEmpty(String.valueOf(shareData.shareCoin)) ? "" : String.format(getContext().getString(R.string.my_call_for_content),String.valueOf(shareData.loginCoin)));

        }
    }

    /**
     * Posts and returns: any subscriber registered on the default EventBus receives
     * ShareEvent(true), and nothing here waits for a reply.
     */
    protected void postShareEvent() {
        EventBus.getDefault().post(new ShareEvent(true));
    }
}
