/*
 * Subclass of MyCoinsView that inflates view_my_coins into itself once and assigns coinsText from
 * it. Each constructor registers this view on its own notifier; onFinishInflate inflates the
 * layout and fires onViewChanged, which does the lookup. No click handling is wired.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torrarix.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class MyCoinsView_
    extends com.torrarix.main.profile.views.MyCoinsView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewBinder = (new OnViewChangedNotifier());

    public MyCoinsView_(Context context) {
        super((context));
        this.initHelper();
    }

    public MyCoinsView_(Context context, AttributeSet attrs) {
        super((context), (attrs));
        this.initHelper();
    }

    public MyCoinsView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super((context), (attrs), (defStyleAttr));
        this.initHelper();
    }


    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_my_coins, this);
            viewBinder.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    private void initHelper() {
        // Swaps in this view's notifier so the listener registers on it, then restores the
        // previous notifier.
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * In code there is no inflater to call onFinishInflate, so build calls it to inflate and bind.
     */
    public static MyCoinsView build(Context context, AttributeSet attrs) {
        MyCoinsView_ view = new MyCoinsView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks this id, coinsText stays null and bind throws.
        coinsText = ((TextView) hasViews.internalFindViewById(R.id.tv_coins));
    }
}
