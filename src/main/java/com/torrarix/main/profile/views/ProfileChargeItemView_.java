/*
 * Subclass of ProfileChargeItemView that inflates view_profile_charge_item into itself once,
 * assigns the coin text, description text and charge button from it, and links the button to
 * postChargeEvent. Each constructor registers this view on its own notifier, and onFinishInflate
 * inflates the layout, then fires onViewChanged to do the lookup.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrarix.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ProfileChargeItemView_
    extends com.torrarix.main.profile.views.ProfileChargeItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewBinder = (new OnViewChangedNotifier());

    public ProfileChargeItemView_(Context context) {
        super((context));
        this.initHelper();
    }

    public ProfileChargeItemView_(Context context, AttributeSet attrs) {
        super((context), (attrs));
        this.initHelper();
    }

    public ProfileChargeItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super((context), (attrs), (defStyleAttr));
        this.initHelper();
    }


    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_profile_charge_item, this);
            viewBinder.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    private void initHelper() {
        // Registers this view on its own notifier by making it the current one briefly, then
        // restores the previous notifier.
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }


    /**
     * Code-created views get no inflater callback, so build calls onFinishInflate itself to
     * inflate and look up the children.
     */
    public static ProfileChargeItemView build(Context context, AttributeSet attrs) {
        ProfileChargeItemView_ view = new ProfileChargeItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        coinsText = ((TextView) hasViews.internalFindViewById(R.id.tv_coins));
        descText = ((TextView) hasViews.internalFindViewById(R.id.tv_desc));
        chargeButton = ((Button) hasViews.internalFindViewById(R.id.btn_charge));
        // The click listener is attached only if the layout has the charge button; without it no
        // charge event can be posted.
        if (chargeButton != null) {
            chargeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileChargeItemView_.this.postChargeEvent();
                }
            });
        }
    }
}
