/*
 * Inflates the profile grab row layout into HomePageItemView on the first onFinishInflate. Its
 * notifier then calls onViewChanged to store the image, name and time views. Create instances
 * through build or XML inflation so these fields are set before bind.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomePageItemView_ extends HomePageItemView
        implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public HomePageItemView_(final Context context) {
        super(context);
        init();
    }

    public HomePageItemView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomePageItemView_(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        // viewInflated stops a second inflation if onFinishInflate is reached from both build and
        // XML inflation; super is still called each time.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_home_page_item, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // registers this view with the notifier so onViewChanged runs after inflation
    private void init() {
        // The registration lands on the current notifier, so this instance's notifier is swapped
        // in for the call and the previous one put back.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    /**
     * A view made with new gets no onFinishInflate from the framework, so build calls it to
     * inflate and look up the children.
     */
    public static HomePageItemView build(final Context context, final AttributeSet attrs) {
        HomePageItemView_ instance = new HomePageItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView =  hasViews.internalFindViewById(R.id.sq_home_page_dollImage);
        nameView =  hasViews.internalFindViewById(R.id.tv_home_page_dollName);
        timeView =  hasViews.internalFindViewById(R.id.tv_home_page_clawTime);
    }
}
