/*
 * Subclass of ShippingAddressView that inflates view_require_shipping_head into itself once,
 * assigns the seven widget fields and routes the modify icon's click to onModifyClick. Each
 * constructor registers this view on its own notifier, and onFinishInflate inflates the layout,
 * then fires onViewChanged to do the lookup. No row-wide click is set here.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarix.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ShippingAddressView_
    extends com.torrarix.main.profile.views.ShippingAddressView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated a second time when onFinishInflate is called more than
     * once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewBinder = (new OnViewChangedNotifier());

    public ShippingAddressView_(Context context) {
        super((context));
        this.initHelper();
    }

    public ShippingAddressView_(Context context, AttributeSet attrs) {
        super((context), (attrs));
        this.initHelper();
    }

    public ShippingAddressView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super((context), (attrs), (defStyleAttr));
        this.initHelper();
    }



    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_require_shipping_head, this);
            viewBinder.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    private void initHelper() {
        // Makes this view's notifier current only for the registration, then puts the previous
        // notifier back.
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * In code no inflater calls onFinishInflate, so build calls it to inflate and bind the
     * children.
     */
    public static ShippingAddressView build(Context context, AttributeSet attrs) {
        ShippingAddressView_ view = new ShippingAddressView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        attentionText = ((TextView) hasViews.internalFindViewById(R.id.tv_pay_attention_count ));
        addresseeText = ((TextView) hasViews.internalFindViewById(R.id.tv_require_addressee));
        addressText = ((TextView) hasViews.internalFindViewById(R.id.tv_require_shipping_address));
        orderTimeText = ((TextView) hasViews.internalFindViewById(R.id.tv_require_order_time));
        modifyIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_require_modification));
        orderStatusText = ((TextView) hasViews.internalFindViewById(R.id.require_order_status));
        orderTimeCaption = ((TextView) hasViews.internalFindViewById(R.id.require_order_time));
        // The listener is attached only if the layout has the modify icon; without it IntHolder(1)
        // is never posted.
        if (modifyIcon != null) {
            modifyIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShippingAddressView_.this.onModifyClick(view);
                }
            });
        }
    }
}
