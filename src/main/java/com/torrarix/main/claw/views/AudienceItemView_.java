/*
 * AndroidAnnotations-style subclass of AudienceItemView that inflates view_audience_item into
 * itself and then wires the fields. Each constructor registers the view as its own view-changed
 * listener. onFinishInflate inflates the layout once and fires onViewChanged. That looks up
 * avatarView and installs the click action. create serves code that builds the view without XML.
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

public final class AudienceItemView_
        extends AudienceItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against a second inflation when onFinishInflate runs more than once, for example
     * through create and again from the framework.
     */
    private boolean _alreadyInflated = false;

    private final OnViewChangedNotifier _viewBindingHelper = new OnViewChangedNotifier();

    public AudienceItemView_(Context context) {
        super(context);
        init();
    }

    public AudienceItemView_(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public AudienceItemView_(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!_alreadyInflated) {
            _alreadyInflated = true;
            inflate(getContext(), R.layout.view_audience_item, this);
            // Calls back into onViewChanged on this view, so the fields are set before
            // super.onFinishInflate returns.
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

    public static AudienceItemView create(Context context, AttributeSet attrs) {
        AudienceItemView_ instance;
        // A view built in code is never finished by an XML inflater, so onFinishInflate is called
        // by hand to inflate the layout and bind the fields.
        instance = (AudienceItemView_) new AudienceItemView_(context, attrs);
        instance.onFinishInflate();
        return ((AudienceItemView) instance);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The id must exist in view_audience_item, or avatarView stays null and a later bind with
        // an avatar would fail.
        this.avatarView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.iv_audience_item));
        setupClickAction();
    }

}
