/*
 * AndroidAnnotations-style subclass of ClawRecordUserItemView that inflates
 * view_claw_record_user_item into itself. It then assigns the avatar, name, time and video icon
 * views. Each constructor registers the view as its own view-changed listener, and onFinishInflate
 * inflates once and fires onViewChanged. onViewChanged also makes a tap on the avatar call
 * onItemClick. create builds an instance in code and finishes inflation right away.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClawRecordUserItemView_
        extends ClawRecordUserItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents inflating the layout twice when onFinishInflate is called both by create and by the
     * framework.
     */
    private boolean _alreadyInflated = false;

    private final OnViewChangedNotifier _viewBindingHelper = new OnViewChangedNotifier();

    public ClawRecordUserItemView_(Context context) {
        super(context);
        init();
    }

    public ClawRecordUserItemView_(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public ClawRecordUserItemView_(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!_alreadyInflated) {
            _alreadyInflated = true;
            inflate(getContext(), R.layout.view_claw_record_user_item, this);
            // Fires onViewChanged on this view, so the fields and the click listener are ready
            // before super.onFinishInflate.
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

    public static ClawRecordUserItemView create(Context context, AttributeSet attrs) {
        ClawRecordUserItemView_ instance;
            // A view made in code skips XML inflation, so onFinishInflate is called by hand to add
            // the layout and bind the fields.
            instance = (ClawRecordUserItemView_) new ClawRecordUserItemView_(context, attrs);
        instance.onFinishInflate();
        return ((ClawRecordUserItemView) instance);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids must exist in view_claw_record_user_item; a missing name or time view would make
        // bind fail.
        this.avatarView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.sq_claw_record_image));
        this.nameView = ((TextView) hasViews.internalFindViewById(R.id.tv_claw_record_name));
        this.timeView = ((TextView) hasViews.internalFindViewById(R.id.tv_claw_record_time));
        this.videoIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_claw_record_video));
        // Only the avatar is clickable, not the whole row, and no listener is set if the layout
        // lacks the avatar view.
        if (avatarView != null) {
            avatarView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClawRecordUserItemView_.this.onItemClick();
                        }
                    }
            );
        }
    }

}
