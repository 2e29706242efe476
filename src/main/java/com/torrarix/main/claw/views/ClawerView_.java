/*
 * Inflates R.layout.view_clawer into a ClawerView and assigns the main avatar, the name text, the
 * second avatar and its container to inherited fields. It then installs the profile click
 * listener. Each constructor registers the instance with its own OnViewChangedNotifier.
 * onFinishInflate inflates the layout once and fires that notifier, which calls back
 * onViewChanged. ClawerView.updateAnchorState should therefore not run before inflation finishes.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClawerView_ extends ClawerView
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps repeated onFinishInflate calls from inflating the layout twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ClawerView_(Context context) {
        super(context);
        init_();
    }

    public ClawerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ClawerView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout's children are attached directly under this view, so the lookups in
            // onViewChanged find them.
            inflate(getContext(), R.layout.view_clawer, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier the current one so the static registration
        // adds this view to it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a mismatched id and type fails at the caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar = ((SquareDraweeView) hasViews.internalFindViewById(R.id.avatar));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        womanAvatar = ((SquareDraweeView) hasViews.internalFindViewById(R.id.avatar_woman));
        // No cast is needed because the container field is a plain View.
        womanAvatarContainer = hasViews.internalFindViewById(R.id.view_avatar_woman);
        // Installed after binding, together with the views the click handler's update path uses.
        setProfileClickListener();
    }
}
