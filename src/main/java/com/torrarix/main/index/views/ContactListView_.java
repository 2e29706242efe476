/*
 * Subclass of ContactListView that inflates view_contactlist into itself on the first
 * onFinishInflate. It looks up the list and refresh layout by id and then calls setupRecycler.
 * Each constructor registers the instance with its own notifier, and the notification fires only
 * after inflation.
 */
package com.torrarix.main.index.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.torrarix.main.R;
import com.torrarix.main.views.ClawSwipeRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactListView_ extends ContactListView implements HasViews, OnViewChangedListener {

    /**
     * Keeps a repeated onFinishInflate from inflating a second copy of the layout.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public ContactListView_(Context context) {
        super(context);
        registerInjector();
    }

    public ContactListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerInjector();
    }

    public ContactListView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerInjector();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_contactlist, this);
            viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerInjector() {
        // The instance's notifier is current only during registration; the previous one is
        // restored right after.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The RecyclerView uses the platform list id; setupRecycler needs both views non-null.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(android.R.id.list));
        refreshLayout = ((ClawSwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_layout));
        setupRecycler();
    }

}
