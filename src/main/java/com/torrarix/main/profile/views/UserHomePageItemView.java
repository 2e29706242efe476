/*
 * Shows one user row on a home page: avatar, nickname, claw count and a friend action button whose
 * look follows friendStatus. bind stores the User and redraws the row. Button clicks, routed from
 * UserHomePageItemView_, send friend requests or replies through a ClawRecordPresenter owned by
 * the row and change the buttons at once, without waiting for the reply. The presenter reports
 * back to the callback field, which only logs successes and shows a toast on errors. An avatar tap
 * opens UserImageActivity_ for the avatar URI.
 */
package com.torrarix.main.profile.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.profile.UserImageActivity_;
import com.torrarix.network.images.SquareDraweeView;

import unnamed.ApiCallback;
import unnamed.BindingViewHolder;
import unnamed.ClawRecordPresenter;
import unnamed.ErrorReporter;
import unnamed.FriendRequestReply;
import unnamed.InviteHelper;

public class UserHomePageItemView extends RelativeLayout
        implements BindingViewHolder.Bindable<User> {

    protected SquareDraweeView userImage;
    protected TextView userName;
    protected TextView clawCount;
    protected Button addFriendButton;
    protected Button rejectButton;

    /**
     * The last bound user. The click handlers read it and, on accept, change it, so they need bind
     * to have run first.
     */
    protected User user;
    private ClawRecordPresenter presenter;

    public UserHomePageItemView(Context context) {
        super(context, null);
        initPresenter();
    }

    public UserHomePageItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initPresenter();
    }

    public UserHomePageItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPresenter();
    }

    /**
     * Each constructor calls this. The callback field initializer has already run by then, so the
     * presenter receives a non-null callback.
     */
    private void initPresenter() {
        presenter = new ClawRecordPresenter();
        presenter.setCallback(callback);
    }

    @Override
    public void bind(User user) {
        this.user = user;
        updateViews();
    }

    protected void openUserImage() {
        // Needs a bound user, since it reads user.avatar when the avatar is tapped.
        getContext().startActivity(UserImageActivity_.intent(getContext()).userUri(user.avatar).get());
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    /**
     * A null user does nothing, and a null avatar leaves whatever image was set before. The views
     * come from UserHomePageItemView_.onViewChanged, so the layout must be inflated first.
     */
    private void updateViews() {
        if (user != null) {
            if (user.avatar != null) {
                userImage.setUri(Uri.parse(user.avatar));
            }
            userName.setText(TextUtils.isEmpty(user.nickname) ? "" : user.nickname);
            // The count is passed to home_page_claw_count as text; a count of 12 is filled in as
            // "12".
            clawCount.setText(TextUtils.isEmpty(String.valueOf(user.clawCount)) ? "" : String.format(getContext().getString(R.string.home_page_claw_count), String.valueOf(user.clawCount)));
            // friend status: 1 not friends, 2 request sent, 3 request received, 4 friends
            switch (user.friendStatus) {
                // Cases 1, 3 and 4 re-enable the add button, which an earlier click may have
                // disabled.
                case 0:
                    // Status 0 hides both buttons, so this row offers no friend action.
                    addFriendButton.setVisibility(View.GONE);
                    rejectButton.setVisibility(View.GONE);
                    break;
                case 1:
                    addFriendButton.setVisibility(View.VISIBLE);
                    rejectButton.setVisibility(View.GONE);
                    addFriendButton.setBackgroundResource(R.drawable.bg_btn_home_page_add);
                    addFriendButton.setTextColor(getResources().getColor(R.color.brand_color));
                    addFriendButton.setText(getContext().getString(R.string.add_contact));
                    addFriendButton.setEnabled(true);
                    break;
                case 2:
                    addFriendButton.setVisibility(View.VISIBLE);
                    rejectButton.setVisibility(View.GONE);
                    addFriendButton.setBackgroundResource(R.drawable.bg_btn_home_page_apply);
                    addFriendButton.setTextColor(getResources().getColor(R.color.color_999));
                    addFriendButton.setText(getContext().getString(R.string.btn_doll_item_has_apply_for));
                    break;
                // Status 3 is the only case that shows the reject button next to an accept button.
                case 3:
                    addFriendButton.setVisibility(View.VISIBLE);
                    rejectButton.setVisibility(View.VISIBLE);
                    addFriendButton.setBackgroundResource(R.drawable.bg_btn_home_page_add);
                    addFriendButton.setTextColor(getResources().getColor(R.color.brand_color));
                    addFriendButton.setText(getContext().getString(R.string.accept));
                    addFriendButton.setEnabled(true);
                    break;
                case 4:
                    addFriendButton.setVisibility(View.VISIBLE);
                    rejectButton.setVisibility(View.GONE);
                    addFriendButton.setBackgroundResource(R.drawable.bg_invite);
                    addFriendButton.setTextColor(getResources().getColor(R.color.white));
                    addFriendButton.setText(getContext().getString(R.string.together_invite));
                    addFriendButton.setEnabled(true);
                    break;
                // Any other status leaves both buttons as the last bound user left them.
                default:
                    break;
            }
        }
    }

    /**
     * The button changes before the server replies. A failure only reaches onError, which shows a
     * toast, and the button is not reverted. user.friendStatus is changed here only on accept.
     */
    public void onAddFriendClicked() {
        switch (user.friendStatus) {
            case 1:
                // 添加好友
                presenter.addBuddy(user.uid);
                addFriendButton.setBackgroundResource(R.drawable.bg_btn_home_page_apply);
                addFriendButton.setTextColor(getResources().getColor(R.color.color_divider));
                addFriendButton.setText(getContext().getString(R.string.btn_doll_item_has_apply_for));
                // Disabled right after sending, so a second tap cannot send another request until
                // a later bind re-enables the button.
                addFriendButton.setEnabled(false);
                break;

            case 2:
                // 申请好友
                addFriendButton.setEnabled(false);
                break;

            case 3:
                // 接受好友邀请
                rejectButton.setVisibility(View.GONE);
                presenter.replyBuddyRequest(FriendRequestReply.ACCEPT, user.uid);
                // Status is set to 4 locally right after the accept reply is sent, so the next tap
                // on the same button goes to the invite branch.
                user.friendStatus = 4;
                addFriendButton.setBackgroundResource(R.drawable.bg_invite);
                addFriendButton.setTextColor(getResources().getColor(R.color.white));
                addFriendButton.setText(getContext().getString(R.string.together_invite));
                break;

            case 4:
                // 好友一起抓
                InviteHelper.inviteTogether((Activity) getContext(), user);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a REJECT reply, then shows the add button as a disabled rejected label and hides the
     * reject button. friendStatus stays 3, so rebinding this same User draws the accept and reject
     * buttons again.
     */
    protected void onRejectClicked() {
        addFriendButton.setVisibility(View.VISIBLE);
        presenter.replyBuddyRequest(FriendRequestReply.REJECT, user.uid);
        addFriendButton.setBackgroundResource(R.drawable.bg_btn_home_page_apply);
        addFriendButton.setTextColor(getResources().getColor(R.color.color_999));
        addFriendButton.setText(getContext().getString(R.string.hes_reject));
        addFriendButton.setEnabled(false);
        rejectButton.setVisibility(View.GONE);
    }


    /**
     * Shared by every request this row's presenter sends. Success replies are only logged with the
     * returned id, and nothing here changes the buttons.
     */
    private ApiCallback callback = new ApiCallback() {
        @Override
        public void onAddBuddySucceed(int friendRelationId) {
            Log.i("UserHomePageItemView", "[onAddBuddySucceed] >>> " + friendRelationId);
        }


        @Override
        public void onConsentSucceed(int relationId) {
            Log.i("UserHomePageItemView", "[onConsentSucceed] >>> " + relationId);
        }

        @Override
        public void onError(Throwable t) {
            Log.e("UserHomePageItemView", "", t);
            // The toast is guarded so that a failure while showing it is printed and the error
            // still reaches ErrorReporter.
            try {
                Toast.makeText(getContext(), getContext().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ErrorReporter.report(t);
        }

    };
}
