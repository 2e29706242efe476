/*
 * Subclass of IndexBarrageView that inflates view_index_barrage into itself on the first
 * onFinishInflate. It finds the image and text views by id and then calls the onBarrageShown hook.
 * Each constructor registers the instance with its own notifier, which is made current briefly and
 * then restored.
 */
package com.torrarix.main.index.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndexBarrageView_ extends IndexBarrageView implements HasViews, OnViewChangedListener {

    /**
     * Stops a second onFinishInflate from inflating the layout again.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public IndexBarrageView_(Context context) {
        super(context);
        registerInjector();
    }

    public IndexBarrageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerInjector();
    }

    public IndexBarrageView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerInjector();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // The layout is inflated into this view itself, so the child ids are found through
            // this view's findViewById.
            inflate(getContext(), R.layout.view_index_barrage, this);
            viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerInjector() {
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
        // Notices must not be displayed before these lookups, since displayNotice uses the fields
        // directly.
        barrageImage = ((SquareDraweeView) hasViews.internalFindViewById(R.id.user_image));
        barrageText = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        onBarrageShown();
    }

}
