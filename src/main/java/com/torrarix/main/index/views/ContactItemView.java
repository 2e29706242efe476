/*
 * Renders one contact row with avatar, name, location and an action button, and reacts to clicks
 * on the button and avatar. bind stores the user and refreshes the views, whose fields are filled
 * by the subclass after inflation. The button's look and its click behavior both follow the user's
 * relation. For FRIEND a click sends an add-buddy request through the row's own presenter and
 * marks the button as applied; for INVITING it opens an invite flow.
 */
package com.torrarix.main.index.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.network.images.SquareDraweeView;

import unnamed.BindingViewHolder;
import unnamed.ContextRouter;
import unnamed.ClawRecordPresenter;
import unnamed.ApiCallback;
import unnamed.ContactRequestSender;
import unnamed.DisplayUtils;
import com.umeng.analytics.MobclickAgent;
import unnamed.InviteHelper;

public class ContactItemView extends RelativeLayout implements BindingViewHolder.Bindable<User> {

    private ClawRecordPresenter presenter;
    /**
     * Results of addBuddy are only logged; the button state set on click stays as it is after an
     * error.
     */
    private ApiCallback callback = new ApiCallback() {
        @Override
        public void onAddBuddySucceed(int loadId) {
            Log.i("ContactItemView", "[onAddBuddySucceed] > " + loadId);
        }

        @Override
        public void onError(Throwable t) {
            Log.e("ContactItemView", "[onAddBuddySucceed]", t);
        }
    };

    public ContactItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Full width (-1 is MATCH_PARENT) and a fixed height of 69 dp.
        LayoutParams layoutParams = new LayoutParams(-1, DisplayUtils.dpToPx(69.0F));
        setLayoutParams(layoutParams);
        initPresenter();
    }

    public ContactItemView(Context context) {
        // Both shorter constructors chain to the three-argument one, so every path sets the size
        // and creates the presenter.
        this(context, null);
    }

    public ContactItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPresenter() {
        presenter = new ClawRecordPresenter();
        presenter.setCallback(callback);
    }

    protected SquareDraweeView avatarView;
    protected TextView nameView;
    protected TextView sourceView;
    protected Button actionButton;

    protected User user;


    @Override
    public void bind(User data) {
        // A null user is stored but leaves every view untouched, so the previous row's content
        // stays visible.
        user = data;
        updateViews();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    private void updateViews() {
        if (null != user) {
            // A null avatar clears the image; a non-null one is parsed as a URI as it stands.
            if (user.avatar != null) {
                avatarView.setUri(Uri.parse(user.avatar));
            } else {
                avatarView.setUri(null);
            }
            // Statuses other than FRIEND and INVITING leave the button's background and text as
            // they were, which can be a previous user's look when the row is reused.
            actionButton.setEnabled(true);
            switch (user.relation) {
                case FRIEND:
                    actionButton.setBackgroundResource(R.drawable.bg_add_contact);
                    actionButton.setText(getContext().getString(R.string.add_contact));
                    // Records an analytics event each time a FRIEND row is bound, not when it is
                    // clicked.
                    MobclickAgent.onEvent(getContext(), "PLAY_TOGETHER_BTN_ADD_FRIEND");
                    break;
                case INVITING:
                    actionButton.setBackgroundResource(R.drawable.bg_invite);
                    actionButton.setText(getContext().getString(R.string.together_invite));
                    break;
            }
            // Null or empty text fields show as blank.
            nameView.setText(TextUtils.isEmpty(user.nickname) ? "" : user.nickname);
            sourceView.setText(TextUtils.isEmpty(user.location) ? "" : user.location);
        }
    }

    protected void onActionClick() {
        // Relies on bind having run: user is read without a null check.
        switch (user.relation) {
            case FRIEND:
                presenter.addBuddy(user.uid);
                // The button is disabled after the request, so repeated taps send no more requests
                // until the row is bound again, which re-enables it.
                actionButton.setBackgroundResource(R.drawable.bg_add_contact);
                actionButton.setText(getContext().getString(R.string.btn_doll_item_has_apply_for));
                actionButton.setEnabled(false);
                break;
            case INVITING:
                // Casting the context to Activity requires the row to be created with an activity
                // context.
                InviteHelper.invite((Activity) getContext(), user);
                break;
        }
    }

    protected void onAvatarClick() {
        try {
            // Any exception while building or sending the request is printed and dropped.
            ContactRequestSender.send(ContactRequestSender.buildRequest(user), new ContextRouter(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
