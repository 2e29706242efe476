/*
 * An AndroidAnnotations-generated subclass that binds the layout's views into CommentInputView.
 * Each constructor registers this instance as a listener on its own notifier. The first
 * onFinishInflate inflates view_comment_input into this view and fires the notifier. That calls
 * onViewChanged, which looks up the three views, wires the send click to sendComment and binds the
 * text watcher.
 */
package com.torrarix.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torrarix.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentInputView_
    extends CommentInputView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation happen once even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CommentInputView_(Context context) {
        super(context);
        init_();
    }

    public CommentInputView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CommentInputView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_comment_input, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current. Swapping in this instance's notifier
        // and then restoring the previous one ties the listener to this view without disturbing
        // other views being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        sendButton = ((ImageButton) hasViews.internalFindViewById(R.id.btn_comment));
        sendTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_send));
        commentEdit = ((EditText) hasViews.internalFindViewById(R.id.et_comment));
        View view_sendTextView = sendTextView;
        // A layout without tv_send skips the click wiring instead of failing.
        if (view_sendTextView!= null) {
            view_sendTextView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    sendComment();
                }

            }
            );
        }
        // bindTextWatcher uses commentEdit and sendTextView without null checks, so et_comment and
        // tv_send must be present in the layout.
        bindTextWatcher();
    }

}
