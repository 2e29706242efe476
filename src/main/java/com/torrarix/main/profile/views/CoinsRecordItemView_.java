/*
 * Adds layout and view wiring to CoinsRecordItemView. On the first onFinishInflate it inflates the
 * coin record row layout into itself. Its notifier then calls onViewChanged, which looks up the
 * three text views and stores them in the parent's fields. Create instances through build or XML
 * inflation so onFinishInflate runs before bind; until then the fields are null.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torrarix.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoinsRecordItemView_ extends CoinsRecordItemView
        implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public CoinsRecordItemView_(final Context context) {
        super(context);
        init();
    }

    public CoinsRecordItemView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoinsRecordItemView_(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice, since onFinishInflate can be
        // reached both from build and from the framework's own call after XML inflation.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_coins_record_item, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // registers this view with the notifier so onViewChanged runs after inflation
    private void init() {
        // Swapping in this instance's notifier makes the registration below land on it, and
        // restoring the previous one afterwards leaves any outer notifier as it was.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    public static CoinsRecordItemView build(final Context context, final AttributeSet attrs) {
        CoinsRecordItemView_ instance = new CoinsRecordItemView_(context, attrs);
        // A view made with new gets no onFinishInflate from the framework, so build calls it to
        // inflate and look up the children.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView =  hasViews.internalFindViewById(R.id.tv_record_name);
        timeView =  hasViews.internalFindViewById(R.id.tv_record_time);
        coinsView =  hasViews.internalFindViewById(R.id.tv_record_coins);
    }
}
