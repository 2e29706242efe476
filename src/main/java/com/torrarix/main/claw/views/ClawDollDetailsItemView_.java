/*
 * AndroidAnnotations-style subclass of ClawDollDetailsItemView that inflates
 * view_claw_doll_details into itself and assigns avatarView. Each constructor registers the view
 * as its own view-changed listener, and onFinishInflate inflates once and fires onViewChanged.
 * Unlike the audience row, no click handling is installed. create builds an instance in code and
 * finishes inflation at once.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torrarix.main.R;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClawDollDetailsItemView_
        extends ClawDollDetailsItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called again.
     */
    private boolean _alreadyInflated = false;

    private final OnViewChangedNotifier _viewBindingHelper = new OnViewChangedNotifier();

    public ClawDollDetailsItemView_(Context context) {
        super(context);
        init();
    }

    public ClawDollDetailsItemView_(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public ClawDollDetailsItemView_(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!_alreadyInflated) {
            _alreadyInflated = true;
            inflate(getContext(), R.layout.view_claw_doll_details, this);
            // Triggers onViewChanged on this view so avatarView is set before
            // super.onFinishInflate.
            _viewBindingHelper.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    // Registers this view with its own notifier, then restores the previous one.
    private void init() {
        OnViewChangedNotifier previousViewBinding = OnViewChangedNotifier.replaceNotifier(_viewBindingHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousViewBinding);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static ClawDollDetailsItemView create(Context context, AttributeSet attrs) {
        ClawDollDetailsItemView_ instance;
            // Without the manual onFinishInflate call that follows, a view created in code would
            // have no children and a null avatarView.
            instance = (ClawDollDetailsItemView_) new ClawDollDetailsItemView_(context, attrs);
        instance.onFinishInflate();
        return ((ClawDollDetailsItemView) instance);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This id must be present in view_claw_doll_details for bind to load images.
        this.avatarView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.sq_claw_doll_image));
    }

}
