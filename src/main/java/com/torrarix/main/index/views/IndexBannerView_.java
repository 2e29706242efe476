/*
 * Inflates the banner layout into this view, finds viewPager and indicator, then calls
 * setupBanner. Each constructor registers the view with its own notifier, and onFinishInflate
 * fires that notifier, which calls onViewChanged.
 */
package com.torrarix.main.index.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.torrarix.main.R;
import com.torrarix.main.views.viewpagerindicator.RecycleBlockIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndexBannerView_ extends IndexBannerView implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier injector = (new OnViewChangedNotifier());

    public IndexBannerView_(Context context) {
        super(context);
        this.init();
    }

    public IndexBannerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public IndexBannerView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    public void onFinishInflate() {
        if(!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.view_index_banner, this);
            this.injector.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void init() {
        // Makes this view's notifier current so the registration lands on it, then restores the
        // previous scope.
        OnViewChangedNotifier lastScope = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(lastScope);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T)this.findViewById(id);
    }

    public static IndexBannerView create(Context context, AttributeSet attrs) {
        IndexBannerView_ instance = new IndexBannerView_(context, attrs);
        // An instance built in code gets no inflation callback, so onFinishInflate is called here
        // to inflate and bind the views.
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews finder) {
        this.viewPager = (ViewPager)finder.internalFindViewById(R.id.viewPager);
        this.indicator = (RecycleBlockIndicator)finder.internalFindViewById(R.id.indicator);
        // Runs only after both fields are assigned, because setupBanner uses them.
        this.setupBanner();
    }
}
