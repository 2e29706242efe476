/*
 * Inflates R.layout.view_living_comment into a LivingCommentLayout, assigns the mask, the comment
 * input and the barrage row to inherited fields, then calls setupViews. Each constructor registers
 * the instance with its own OnViewChangedNotifier. onFinishInflate inflates the layout once and
 * fires that notifier, which calls back onViewChanged. Keyboard tracking and touch handling
 * therefore start only after inflation.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torrarix.main.R;
import com.torrarix.main.views.CommentInputView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LivingCommentLayout_ extends LivingCommentLayout implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated and bound twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LivingCommentLayout_(Context context) {
        super(context);
        init_();
    }

    public LivingCommentLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LivingCommentLayout_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_living_comment, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static registration reaches only it, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong type for an id surfaces as ClassCastException at the
        // assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        maskView = ((View) hasViews.internalFindViewById(R.id.view_mask));
        commentInput = ((CommentInputView) hasViews.internalFindViewById(R.id.comment_input_view));
        barrageView = ((RecommendedBarrageView) hasViews.internalFindViewById(R.id.recommended_barrages_view));
        // Called after all three fields are set because setupViews uses commentInput and
        // barrageView.
        setupViews();
    }
}
