/*
 * Shows one invitee row of a share-reward list. bind stores the bean and writes its position,
 * friend label and coin amount into three text views, which ShareInviteItemView_ looks up after it
 * inflates the layout.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.profile.bean.MyShareBean;

import unnamed.BindingViewHolder;

public class ShareInviteItemView extends RelativeLayout
        implements BindingViewHolder.Bindable<MyShareBean.SharedUserMsgListBean> {

    protected TextView inviteCount;
    protected TextView userName;
    protected TextView coinCount;

    private MyShareBean.SharedUserMsgListBean invitee;

    public ShareInviteItemView(Context context) {
        super(context);
    }

    public ShareInviteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareInviteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(MyShareBean.SharedUserMsgListBean bean) {
        this.invitee = bean;
        updateViews();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * Runs only for a non-null bean, so binding null leaves the previous texts on screen. The
     * three views must already be assigned by ShareInviteItemView_.onViewChanged. For a count of 3
     * the first view reads "3.".
     */
    private void updateViews() {
        if (invitee != null) {
            inviteCount.setText(String.valueOf(invitee.getCount()) + ".");
            // An empty or null nickname gives a blank label instead of the my_friend format with
            // nothing filled in.
            userName.setText(
                    TextUtils.isEmpty(invitee.userNickname) ? "" :  String.format(getContext().getString(R.string.my_friend),invitee.userNickname));
            coinCount.setText(TextUtils.isEmpty(String.valueOf(invitee.shareCoin)) ? "" : String.valueOf(invitee.shareCoin));
        }
    }
}
