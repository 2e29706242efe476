/*
 * Subclass of RequireShippingItemView that inflates view_require_shipping_item into itself once,
 * assigns the image, three texts and the checkbox, then installs the row click through
 * initClickListener. Each constructor registers this view on its own notifier, and onFinishInflate
 * inflates the layout, then fires onViewChanged to do the lookup.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class RequireShippingItemView_
    extends com.torrarix.main.profile.views.RequireShippingItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewBinder = (new OnViewChangedNotifier());

    public RequireShippingItemView_(Context context) {
        super((context));
        this.initHelper();
    }

    public RequireShippingItemView_(Context context, AttributeSet attrs) {
        super((context), (attrs));
        this.initHelper();
    }

    public RequireShippingItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super((context), (attrs), (defStyleAttr));
        this.initHelper();
    }



    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_require_shipping_item, this);
            viewBinder.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    private void initHelper() {
        // Makes this view's notifier current just long enough to register the listener, then
        // restores the previous one.
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Code-created views get no inflater callback, so build calls onFinishInflate itself.
     */
    public static RequireShippingItemView build(Context context, AttributeSet attrs) {
        RequireShippingItemView_ view = new RequireShippingItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = ((SquareDraweeView) hasViews.internalFindViewById(R.id.require_img));
        indexText = ((TextView) hasViews.internalFindViewById(R.id.tv_require_index));
        descText = ((TextView) hasViews.internalFindViewById(R.id.tv_require_desc));
        dateText = ((TextView) hasViews.internalFindViewById(R.id.tv_require_date));
        selectBox = ((CheckBox) hasViews.internalFindViewById(R.id.iv_require_select));
        // Called after the fields are assigned because the row click uses selectBox.
        this.initClickListener();
    }
}
