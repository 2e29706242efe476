/*
 * Fills its own content from the view_machine_info layout and wires the child views into the
 * parent's fields. Each constructor registers the instance as a listener on its own notifier.
 * onFinishInflate inflates the layout once and fires that notifier, which calls onViewChanged to
 * look up the image and four texts and install the tap handler. build is the entry point for
 * instances created in code, because it calls onFinishInflate itself.
 */
package com.torrarix.main.index.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.network.images.RemoteDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MachineInfoView_ extends MachineInfoView implements HasViews, OnViewChangedListener {
    
    /**
     * Prevents a second inflation, because onFinishInflate runs both after XML inflation and from
     * build.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    
    public MachineInfoView_(Context context) {
        super(context);
        
        initViewHelper();
    }
    
    public MachineInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initViewHelper();
    }
    
    public MachineInfoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        initViewHelper();
    }
    
    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The children are added with this view as root, so the lookups in onViewChanged
            // search its own subtree.
            inflate(getContext(), R.layout.view_machine_info, this);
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
        // Unchecked cast: the caller's target type decides T, so a mismatched view type fails at
        // the caller's assignment.
        return (T) findViewById(id);
    }
    
    public static MachineInfoView build(Context context, AttributeSet attrs) {
        MachineInfoView_ instance = new MachineInfoView_(context, attrs);
        // Without this manual call, a view built in code would have no children and its fields
        // would stay null.
        instance.onFinishInflate();
        return instance;
    }
    
    @Override
    public void onViewChanged(HasViews hasViews) {
        image = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img);
        statusText = (TextView) hasViews.internalFindViewById(R.id.tv_status);
        descText = (TextView) hasViews.internalFindViewById(R.id.tv_desc);
        coinText = (TextView) hasViews.internalFindViewById(R.id.tv_coin);
        clawCountText = (TextView) hasViews.internalFindViewById(R.id.tv_claw_count);
        
        // The click handler is installed only after the child views have been looked up.
        setupClickListener();
    }
}
