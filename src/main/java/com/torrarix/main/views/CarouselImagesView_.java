/*
 * Subclass that inflates view_carousel_images into the base view, looks up the pager and the
 * indicator by id, and then calls setUpPager. Each constructor registers this instance with its
 * own notifier. On the first onFinishInflate the layout is inflated and the notifier calls
 * onViewChanged, which assigns the views.
 */
package com.torrarix.main.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.torrarix.main.R;
import com.torrarix.main.views.viewpagerindicator.RecycleBlockIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarouselImagesView_
        extends CarouselImagesView
        implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the layout is inflated only once, even if onFinishInflate runs again.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CarouselImagesView_(Context context) {
        super(context);
        init();
    }

    public CarouselImagesView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarouselImagesView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_carousel_images, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this instance's notifier just long enough to register the listener on it, then
        // restores the previous one.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewPager);
        indicator = (RecycleBlockIndicator) hasViews.internalFindViewById(R.id.indicator);

        // Both views are assigned before setUpPager, which dereferences both of them.
        setUpPager();
    }

}
