/*
 * List row that shows one user's avatar and sends a contact request for that user when tapped.
 * bind stores the user and loads the avatar. The subclass AudienceItemView_ assigns avatarView and
 * calls setupClickAction after inflation, so bind needs that to have run first.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torrarix.main.data.enumerable.User;
import com.torrarix.network.images.SquareDraweeView;

import unnamed.BindingViewHolder;
import unnamed.ContextRouter;
import unnamed.ContactRequestSender;

public class AudienceItemView extends RelativeLayout implements BindingViewHolder.Bindable<User> {

    /**
     * Null until AudienceItemView_ finds it in onViewChanged.
     */
    protected SquareDraweeView avatarView;

    protected User user;

    public AudienceItemView(Context context) {
        super(context, null);
    }

    public AudienceItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public AudienceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rows of this type never take part in selection.
     */
    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void bind(User data) {
        this.user = data;
        bindAvatar();
    }

    protected void setupClickAction() {
        // The listener reads the user field when the tap happens, so it always uses the most
        // recently bound user. Errors from building or sending the request are printed and do not
        // crash the tap.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ContactRequestSender.send(ContactRequestSender.buildRequest(user),
                            new ContextRouter(getContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void bindAvatar() {
        // A null user or an empty avatar string leaves the image view as it was, which on a reused
        // row can be the previous user's picture.
        if (user != null && !TextUtils.isEmpty(user.avatar)) {
            avatarView.setUri(Uri.parse(user.avatar));
        }
    }
}
