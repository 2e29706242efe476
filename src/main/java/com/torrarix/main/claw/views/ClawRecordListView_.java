/*
 * AndroidAnnotations-style subclass of ClawRecordListView that inflates view_claw_doll_listview
 * into itself. It then finds the two RecyclerViews and builds the adapters. Each constructor
 * registers the view as its own view-changed listener. onFinishInflate inflates once and fires
 * onViewChanged, which must finish before refresh or loadMore can use the adapters.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.torrarix.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClawRecordListView_
        extends ClawRecordListView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a second onFinishInflate call from adding the layout again.
     */
    private boolean _alreadyInflated = false;

    private final OnViewChangedNotifier _viewBindingHelper = new OnViewChangedNotifier();

    public ClawRecordListView_(Context context) {
        super(context);
        init();
    }

    public ClawRecordListView_(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public ClawRecordListView_(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!_alreadyInflated) {
            _alreadyInflated = true;
            inflate(getContext(), R.layout.view_claw_doll_listview, this);
            // Runs onViewChanged on this view, which assigns the RecyclerViews and builds the
            // adapters.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.dollRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.layout_doll_image));
        this.recordRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.layout_claw_record));
        // setupAdapters dereferences both recyclers, so it has to come after the two lookups, and
        // the ids must exist in the layout.
        setupAdapters();
    }

}
