/*
 * A concrete ClawOperationView that inflates view_claw_operation into itself and binds the four
 * direction buttons. Each constructor registers this view on a private notifier. onFinishInflate
 * inflates once and fires the notifier, which calls onViewChanged to fill the parent's button
 * fields. Each button's click is then routed to onDirectionClick.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torrarix.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ClawOperationView_ extends ClawOperationView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a repeated onFinishInflate from inflating the layout a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public ClawOperationView_(Context context) {
        super(context);
        init();
    }

    public ClawOperationView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClawOperationView_(Context context, AttributeSet attrs, int
            defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_claw_operation, this);
            // Must follow inflate, because onViewChanged looks up the children that inflate just
            // added.
            bindingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes bindingHelper current just long enough to register this view on it, then restores
        // the previous notifier so views built at the same time are unaffected.
        OnViewChangedNotifier oldHelper = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldHelper);
    }

    @Override @SuppressWarnings("unchecked") public <T extends View>
    T internalFindViewById(final int id) {
        // The unchecked cast takes the type of the field being assigned; a mismatched layout type
        // fails with ClassCastException there.
        return (T) findViewById(id);
    }

    /**
     * A lookup returns null when the layout lacks that id; such a button keeps a null field and
     * gets no listener.
     */
    @Override public void onViewChanged(final HasViews finder) {
        leftButton = finder.internalFindViewById(R.id.btn_claw_left);
        backwardButton = finder.internalFindViewById(R.id.btn_claw_backward);
        rightButton = finder.internalFindViewById(R.id.btn_claw_right);
        forwardButton = finder.internalFindViewById(R.id.btn_claw_forward);
        if (leftButton != null) {
            // Each listener passes the clicked view itself, whose id onDirectionClick uses to
            // choose a direction.
            leftButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClawOperationView_.this.onDirectionClick(view);
                }
            });
        }
        if (backwardButton != null) {
            backwardButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClawOperationView_.this.onDirectionClick(view);
                }
            });
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClawOperationView_.this.onDirectionClick(view);
                }
            });
        }
        if (forwardButton != null) {
            forwardButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClawOperationView_.this.onDirectionClick(view);
                }
            });
        }
    }
}
