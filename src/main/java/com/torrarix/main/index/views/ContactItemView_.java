/*
 * Subclass of ContactItemView that inflates the view_contactitem layout into itself and binds the
 * avatar, name, source and button fields. It routes clicks on the button and avatar to the
 * parent's handlers. Each constructor registers the instance with its own notifier;
 * onFinishInflate inflates once and notifies, which leads to onViewChanged. Code that builds a row
 * directly should use create, which runs onFinishInflate itself.
 */
package com.torrarix.main.index.views;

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

public final class ContactItemView_ extends ContactItemView implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated a second time if onFinishInflate is called again.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public ContactItemView_(Context context) {
        super(context);
        registerInjector();
    }

    public ContactItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerInjector();
    }

    public ContactItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerInjector();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_contactitem, this);
            viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerInjector() {
        // The instance's notifier is made current only for the registration, then the previous one
        // is restored.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static ContactItemView create(Context context, AttributeSet attrs) {
        ContactItemView_ view = new ContactItemView_(context, attrs);
        // The constructors do not inflate, so this call is what fills the fields for a row built
        // in code.
        view.onFinishInflate();
        return view;
    }

    /**
     * bind must not run before this, since updateViews uses these fields without null checks.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.sq_user_Image));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.tv_user_Name));
        sourceView = ((TextView) hasViews.internalFindViewById(R.id.tv_user_source));
        actionButton = ((Button) hasViews.internalFindViewById(R.id.btn_invite_item));
        // Listeners are attached only to views actually found in the layout.
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ContactItemView_.this.onActionClick();
                }

            });
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ContactItemView_.this.onAvatarClick();
                }

            });
        }
    }
}
