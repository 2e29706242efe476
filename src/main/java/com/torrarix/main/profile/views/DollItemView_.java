/*
 * Subclass of DollItemView that inflates view_doll_item into itself once, assigns the parent's
 * widget fields from it and wires both click paths. Each constructor first registers this view as
 * the listener on its own notifier. onFinishInflate, called by the framework or by build, then
 * inflates the layout and fires onViewChanged, which finds the children, sets the button listener
 * and calls initClickListener.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class DollItemView_
    extends com.torrarix.main.profile.views.DollItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated a second time when onFinishInflate runs more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewBinder = (new OnViewChangedNotifier());

    public DollItemView_(Context context) {
        super((context));
        this.initHelper();
    }

    public DollItemView_(Context context, AttributeSet attrs) {
        super((context), (attrs));
        this.initHelper();
    }

    public DollItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super((context), (attrs), (defStyleAttr));
        this.initHelper();
    }



    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_doll_item, this);
            viewBinder.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    private void initHelper() {
        // Makes this view's own notifier the current one just long enough to register the listener
        // on it, then puts the previous notifier back so it is left as it was.
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * For creating the view in code: no inflater calls onFinishInflate then, so it is called here
     * to inflate the layout and bind the children.
     */
    public static DollItemView build(Context context, AttributeSet attrs) {
        DollItemView_ view = new DollItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = ((SquareDraweeView) hasViews.internalFindViewById(R.id.img));
        indexText = ((TextView) hasViews.internalFindViewById(R.id.tv_index));
        descText = ((TextView) hasViews.internalFindViewById(R.id.tv_desc));
        dateText = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
        deliveredText = ((TextView) hasViews.internalFindViewById(R.id.tv_delivered));
        applyButton = ((Button) hasViews.internalFindViewById(R.id.btn_apply_for));
        // The listener is attached only if the layout has a button with this id.
        if (applyButton != null) {
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DollItemView_.this.onApplyClick(view);
                }
            });
        }
        // Runs last so the row click is attached only after the fields it relies on are assigned.
        this.initClickListener();
    }
}
