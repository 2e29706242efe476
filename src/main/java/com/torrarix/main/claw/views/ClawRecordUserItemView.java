/*
 * List row for one claw record entry, showing the user's avatar, nickname and time. bind stores
 * the user and fills the views. ClawRecordUserItemView_ assigns the views and routes avatar taps
 * to onItemClick, which sends a contact request for the bound user.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.data.enumerable.User;
import com.torrarix.network.images.SquareDraweeView;

import unnamed.BindingViewHolder;
import unnamed.ContextRouter;
import unnamed.ContactRequestSender;

public class ClawRecordUserItemView extends RelativeLayout implements BindingViewHolder.Bindable<User> {

    protected SquareDraweeView avatarView;
    protected TextView nameView;
    protected TextView timeView;
    protected ImageView videoIcon;
    /**
     * The last bound user, read again when the avatar is tapped.
     */
    private User user;

    public ClawRecordUserItemView(Context context) {
        super(context, null);
    }

    public ClawRecordUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ClawRecordUserItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bind(User data) {
        this.user = data;
        bindUser();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    private void bindUser() {
        // A null user leaves all views showing whatever the reused row held before.
        if (user != null) {
            // A null avatar keeps the previous image, while a null or empty nickname or time is
            // replaced with an empty string so stale text is not shown.
            if (user.avatar != null) {
                avatarView.setUri(Uri.parse(user.avatar));
            }
            nameView.setText(TextUtils.isEmpty(user.nickname) ? "" : user.nickname);
            timeView.setText(TextUtils.isEmpty(user.time) ? "" : user.time);
        }
    }

    /**
     * Builds the request from the current user field. Any exception, for example from building or
     * sending the request, is printed rather than thrown to the click handler.
     */
    protected void onItemClick() {
        try {
            ContactRequestSender.send(ContactRequestSender.buildRequest(user),
                    new ContextRouter(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
