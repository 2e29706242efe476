/*
 * Inflates the grab history row layout into HistoryDollItemView the first time onFinishInflate
 * runs. Its notifier then calls onViewChanged to store the six child views and attach the row
 * click listener. Create instances through build or XML inflation so these fields exist before
 * bind is called.
 */
package com.torrarix.main.profile.views;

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

public final class HistoryDollItemView_ extends HistoryDollItemView
        implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public HistoryDollItemView_(final Context context) {
        super(context);
        init();
    }

    public HistoryDollItemView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HistoryDollItemView_(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        // The flag prevents a second inflation when onFinishInflate is reached from both build and
        // XML inflation.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_history_doll_item, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // registers this view with the notifier so onViewChanged runs after inflation
    private void init() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // swapped in for the call and the previous one restored afterwards.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    /**
     * Calls onFinishInflate itself, because a view created with new does not receive that callback
     * from the framework.
     */
    public static HistoryDollItemView build(final Context context, final AttributeSet attrs) {
        HistoryDollItemView_ instance = new HistoryDollItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView =  hasViews.internalFindViewById(R.id.sd_history_img);
        indexView =  hasViews.internalFindViewById(R.id.tv_history_index);
        descView =  hasViews.internalFindViewById(R.id.tv_history_desc);
        dateView =  hasViews.internalFindViewById(R.id.tv_history_date);
        newsView =  hasViews.internalFindViewById(R.id.iv_history_news);
        selectView =  hasViews.internalFindViewById(R.id.tv_history_select);
        // Attached once per instance, since onViewChanged runs only on the first inflation.
        bindClickListener();
    }
}
