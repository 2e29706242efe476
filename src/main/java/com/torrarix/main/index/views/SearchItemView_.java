/*
 * Inflates view_search_item into itself once and binds the children into the parent's fields. Each
 * constructor registers the instance on its own notifier. onFinishInflate inflates the layout and
 * fires that notifier, whose onViewChanged callback looks up the avatar, two texts and two buttons
 * and attaches tap handlers that call the parent's click methods. build constructs the view with
 * attrs and calls onFinishInflate directly for rows created in code.
 */
package com.torrarix.main.index.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchItemView_ extends SearchItemView implements HasViews, OnViewChangedListener {
    
    /**
     * Prevents a second inflation, because onFinishInflate runs both after XML inflation and from
     * build.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    
    public SearchItemView_(Context context) {
        super(context);
        initViewHelper();
    }
    
    public SearchItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHelper();
    }
    
    public SearchItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewHelper();
    }
    
    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_search_item, this);
            viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }
    
    // Registers this view with its own notifier, then restores the previous one
    private void initViewHelper() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so a wrong view type fails at the
        // caller's assignment.
        return (T) findViewById(id);
    }
    
    public static SearchItemView build(Context context, AttributeSet attrs) {
        SearchItemView_ instance = new SearchItemView_(context, attrs);
        // Without this call, a row created in code would have no children and its fields would
        // stay null.
        instance.onFinishInflate();
        return instance;
    }
    
    @Override
    public void onViewChanged(HasViews hasViews) {
        image = (SquareDraweeView) hasViews.internalFindViewById(R.id.sq_search_image);
        nameText = (TextView) hasViews.internalFindViewById(R.id.tv_search_name);
        fromText = (TextView) hasViews.internalFindViewById(R.id.tv_search_from);
        inviteButton = (Button) hasViews.internalFindViewById(R.id.btn_search_invite_item);
        rejectButton = (Button) hasViews.internalFindViewById(R.id.btn_search_reject);
        
        // Each listener is attached only when its view exists in the layout, so a layout without
        // that view skips it instead of throwing.
        if (inviteButton != null) {
            inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInviteClick();
                }
            });
        }
        
        if (rejectButton != null) {
            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRejectClick();
                }
            });
        }
        
        if (image != null) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onImageClick();
                }
            });
        }
    }
}
