/*
 * A concrete ChargeItemView that inflates view_charge_item into itself and wires its views. Each
 * constructor registers this view on its own notifier. onFinishInflate then inflates once and
 * fires that notifier, which calls onViewChanged to fill the parent's coin, description and button
 * fields and to connect the button to postChargeEvent. create builds an instance in code and calls
 * onFinishInflate itself, because no XML inflater does it in that case.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torrarix.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ChargeItemView_ extends ChargeItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a repeated onFinishInflate from inflating the layout a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public ChargeItemView_(final Context context) {
        super(context);
        init();
    }

    public ChargeItemView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChargeItemView_(final Context context, final AttributeSet attrs,
                           final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_charge_item, this);
            // Must follow inflate, since the lookups in onViewChanged need the layout's children
            // to exist.
            bindingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes bindingHelper the current notifier just long enough to register this view on it.
        // The previous notifier is then restored, so other views under construction keep their
        // own.
        OnViewChangedNotifier oldHelper = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldHelper);
    }

    @Override @SuppressWarnings("unchecked") public <T extends View>
    T internalFindViewById(final int id) {
        // The unchecked cast takes whatever type the caller assigns to; a mismatched layout type
        // fails with ClassCastException at that assignment.
        return (T) findViewById(id);
    }

    public static ChargeItemView create(final Context context,
                                        final AttributeSet attrs) {
        final ChargeItemView_ view = new ChargeItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override public void onViewChanged(final HasViews finder) {
        coinsText = finder.internalFindViewById(R.id.tv_coins);
        descText = finder.internalFindViewById(R.id.tv_desc);
        chargeButton = finder.internalFindViewById(R.id.btn_charge);
        // If the layout lacks btn_charge, the row is still built but offers no way to post a
        // charge event.
        if (chargeButton != null) {
            chargeButton.setOnClickListener(new OnClickListener() {
                @Override public void onClick(final View view) {
                    ChargeItemView_.this.postChargeEvent();
                }
            });
        }
    }
}
