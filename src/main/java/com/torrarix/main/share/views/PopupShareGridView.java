/*
 * Builds the share popup's icon grid and routes taps out of it. The host sets the listener, the
 * ShareBase and the activity, then calls setChannels, which creates one ShareChannelItemView per
 * channel and wires its click. Each click reads the three fields at tap time, so setters called
 * after setChannels still take effect.
 */
package com.torrarix.main.share.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import unnamed.DisplayUtils;
import unnamed.ShareBase;
import unnamed.ShareChannel;

/**
 * Grid of share channel icons for the share popup; a tap hands the channel, the share data and
 * the activity to the click listener.
 */
public class PopupShareGridView extends GridLayout {

    /**
     * Receives the tapped channel together with the ShareBase and Activity set on the grid at that
     * moment; either is null if it was never set.
     */
    public interface OnShareViewClickListener {
        void onShareClick(ShareChannel channel, ShareBase shareBase, Activity activity);
    }

    private OnShareViewClickListener onShareViewClickListener;
    private ShareBase shareBase;
    private Activity activity;

    public PopupShareGridView(Context context) {
        super(context);
    }

    public PopupShareGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupShareGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnShareViewClickListener(OnShareViewClickListener onShareViewClickListener) {
        this.onShareViewClickListener = onShareViewClickListener;
    }

    public void setShareBase(ShareBase shareBase) {
        this.shareBase = shareBase;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the icons with one per channel, four to a row, in the given order.
     */
    public void setChannels(ShareChannel[] channels) {
        // An empty array leaves the grid empty, and a null array throws in the loop below.
        removeAllViews();
        setColumnCount(4);
        // Every cell is a fixed square of DisplayUtils.dpToPx(48) with dpToPx(16) on each side, so
        // a full row is four cells plus eight margins wide.
        int size = DisplayUtils.dpToPx(48.0F);
        int margin = DisplayUtils.dpToPx(16.0F);
        for (final ShareChannel channel : channels) {
            // Built through ShareChannelItemView_.build, so onFinishInflate runs just as it would
            // for an inflated view.
            ShareChannelItemView icon = ShareChannelItemView_.build(getContext(), null);
            icon.bind(channel);
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked on every tap, since the listener may be set or cleared after the
                    // icons exist; with no listener a tap does nothing.
                    if (onShareViewClickListener != null) {
                        onShareViewClickListener.onShareClick(channel, shareBase, activity);
                    }
                }
            });
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            addView(icon, params);
        }
    }
}
