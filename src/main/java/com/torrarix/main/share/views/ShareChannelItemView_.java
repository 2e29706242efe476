/*
 * Concrete form of ShareChannelItemView; build creates an instance with the given attributes and
 * then calls onFinishInflate, which an inflater would otherwise call, so cells made in code end in
 * the same state as inflated ones.
 */
package com.torrarix.main.share.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Subclass to create the channel cell with; build() is the entry point for code-created instances.
 */
public final class ShareChannelItemView_ extends ShareChannelItemView {

    public ShareChannelItemView_(Context context) {
        super(context);
    }

    public ShareChannelItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareChannelItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static ShareChannelItemView build(Context context, AttributeSet attrs) {
        ShareChannelItemView_ instance = new ShareChannelItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }
}
