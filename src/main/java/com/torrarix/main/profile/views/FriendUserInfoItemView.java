/*
 * Shows one user in a friend list with avatar, nickname, intro and buttons that depend on the
 * relation: a friend gets an invite button, a pending request gets accept and reject. Button
 * clicks go to onButtonClick, which starts an invite or sends an accept or reject reply through
 * the presenter. It updates the buttons at once without waiting for the reply, whose callback only
 * logs success or toasts and reports an error. The view fields are filled by
 * FriendUserInfoItemView_ and must be set before bind or a click.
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
import com.torrarix.network.images.SquareDraweeView;

import unnamed.ApiCallback;
import unnamed.BindingViewHolder;
import unnamed.ContextRouter;
import unnamed.ClawRecordPresenter;
import unnamed.FriendRequestReply;
import unnamed.ContactRequestSender;
import unnamed.ErrorReporter;
import com.umeng.analytics.MobclickAgent;
import unnamed.InviteHelper;

public class FriendUserInfoItemView extends RelativeLayout implements BindingViewHolder.Bindable<User> {
    protected SquareDraweeView avatarView;
    protected TextView nameView;
    protected TextView introView;
    protected Button inviteButton;
    protected Button rejectButton;
    private User user;
    /**
     * Created in every constructor with listener as its callback, so each row sends replies
     * through its own presenter.
     */
    private ClawRecordPresenter requester;
    private final String tag = "FriendUserInfoItemView";
    /**
     * Field initializers run before constructor bodies, so listener is already set when
     * initRequester passes it on.
     */
    private ApiCallback listener = new ApiCallback() {
        @Override
        public void onConsentSucceed(int result) {
            Log.i(tag, "[onConsentSucceed] " + result);
        }

        @Override
        public void onError(Throwable throwable) {
            // The toast is guarded separately, so a failure to show it still lets the error be
            // reported and logged below.
            try {
                Toast.makeText(FriendUserInfoItemView.this.getContext(), FriendUserInfoItemView.this.getContext().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            ErrorReporter.report(throwable);
            Log.e(tag, "[onError]", throwable);
        }
    };

    public FriendUserInfoItemView(Context context) {
        super(context, (AttributeSet) null);
        this.initRequester();
    }

    public FriendUserInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.initRequester();
    }

    public FriendUserInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initRequester();
    }

    private void initRequester() {
        this.requester = new ClawRecordPresenter();
        this.requester.setCallback(this.listener);
    }

    public void bind(User model) {
        this.user = model;
        this.refreshContent();
    }

    private void refreshContent() {
        if (this.user != null) {
            // A null avatar clears the image, so a recycled row shows no other user's picture.
            if (this.user.avatar != null) {
                this.avatarView.setUri(Uri.parse(this.user.avatar));
            } else {
                this.avatarView.setUri(null);
            }

            // Relations other than FRIEND and INVITING change neither button, so both keep the
            // state left by the previous bind.
            switch (this.user.relation) {
                case FRIEND:
                    rejectButton.setVisibility(View.GONE);
                    inviteButton.setBackgroundResource(R.drawable.bg_invite);
                    inviteButton.setText(getContext().getString(R.string.together_invite));
                    inviteButton.setEnabled(true);
                    break;
                case INVITING:
                    rejectButton.setVisibility(View.VISIBLE);
                    inviteButton.setBackgroundResource(R.drawable.bg_add_contact);
                    inviteButton.setText(getContext().getString(R.string.accept));
                    inviteButton.setEnabled(true);
                    break;
            }

            nameView.setText(TextUtils.isEmpty(user.nickname) ? "" : user.nickname);
            introView.setText(TextUtils.isEmpty(user.introduce) ? "" : user.introduce);
        }

    }

    public boolean isSelectable() {
        return false;
    }

    protected void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_friend_invite_item:
                // Accepting updates the row at once and sets the relation to FRIEND in the bound
                // model, so a later click or rebind of the same object takes the friend path; the
                // reply's result only reaches the logging callback.
                switch (user.relation) {
                    case FRIEND:
                        // The cast needs the view's context to be an Activity; any other context
                        // throws a ClassCastException here.
                        InviteHelper.inviteTogether((Activity) getContext(), user);
                        break;
                    case INVITING:
                        this.requester.replyBuddyRequest(FriendRequestReply.ACCEPT, this.user.uid);
                        inviteButton.setBackgroundResource(R.drawable.bg_invite);
                        MobclickAgent.onEvent(getContext(), "PLAY_TOGETHER_BTN_ADD_FRIEND_ACCEPT");
                        inviteButton.setText(getContext().getString(R.string.together_invite));
                        rejectButton.setVisibility(View.GONE);

                        user.relation = User.Relation.FRIEND;

                        break;
                }
                return;

            case R.id.btn_friend_reject:
                // Rejecting leaves the relation as INVITING; the invite button stays visible but
                // disabled, showing the rejected text.
                inviteButton.setVisibility(View.VISIBLE);
                rejectButton.setVisibility(View.GONE);
                this.requester.replyBuddyRequest(FriendRequestReply.REJECT, this.user.uid);
                inviteButton.setText(getContext().getString(R.string.hes_reject));
                inviteButton.setEnabled(false);
                MobclickAgent.onEvent(getContext(), "PLAY_TOGETHER_BTN_ADD_FRIEND_REFUSE");
                break;
        }

    }

    /**
     * Avatar clicks land here; any exception from building or sending the request is printed and
     * not rethrown.
     */
    protected void sendRequest() {
        try {
            ContactRequestSender.send(ContactRequestSender.buildRequest(this.user), new ContextRouter(this.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
