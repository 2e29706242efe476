/*
 * Inflates the friend row layout into FriendUserInfoItemView on its first onFinishInflate. Its
 * notifier then calls onViewChanged, which fills the avatar, text and button fields and attaches
 * click listeners. Both buttons route to onButtonClick, which tells them apart by id, and the
 * avatar routes to sendRequest. Create rows through build so the layout and listeners exist before
 * bind.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendUserInfoItemView_ extends FriendUserInfoItemView
        implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FriendUserInfoItemView_(final Context context) {
        super(context);
        init();
    }

    public FriendUserInfoItemView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FriendUserInfoItemView_(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        // Guarded by viewInflated so the layout is added only once, even if onFinishInflate is
        // reached both through build and after XML inflation.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_friend_user_item, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // registers this view with the notifier so onViewChanged runs after inflation
    private void init() {
        // The swap directs the registration to this instance's notifier, and restoring the
        // previous one leaves any enclosing notifier untouched.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    /**
     * A view made in code never gets the framework's onFinishInflate, so build calls it to inflate
     * and wire the children before returning.
     */
    public static FriendUserInfoItemView build(final Context context, final AttributeSet attrs) {
        FriendUserInfoItemView_ instance = new FriendUserInfoItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView =  hasViews.internalFindViewById(R.id.sq_friend_image);
        nameView =  hasViews.internalFindViewById(R.id.tv_friend_name);
        introView =  hasViews.internalFindViewById(R.id.tv_friend_introduce);
        inviteButton =  hasViews.internalFindViewById(R.id.btn_friend_invite_item);
        rejectButton =  hasViews.internalFindViewById(R.id.btn_friend_reject);

        // Each listener is attached only when the layout has that id, so a missing id skips that
        // listener instead of throwing.
        if (rejectButton != null) {
            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final android.view.View view) {
                    FriendUserInfoItemView_.this.onButtonClick(view);
                }
            });
        }
        if (inviteButton != null) {
            inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final android.view.View view) {
                    FriendUserInfoItemView_.this.onButtonClick(view);
                }
            });
        }
        // The avatar does not go through onButtonClick; tapping it calls sendRequest for the bound
        // user.
        if (avatarView != null) {
            avatarView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(final android.view.View view) {
                    FriendUserInfoItemView_.this.sendRequest();
                }
            });
        }
    }
}
