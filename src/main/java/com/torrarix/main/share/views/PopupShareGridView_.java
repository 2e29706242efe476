/*
 * Concrete form of PopupShareGridView; build creates an instance with the given attributes and
 * then calls onFinishInflate, which an inflater would otherwise call, so grids made in code end in
 * the same state as inflated ones.
 */
package com.torrarix.main.share.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Subclass to create the share grid with; build() is the entry point for code-created instances.
 */
public final class PopupShareGridView_ extends PopupShareGridView {

    public PopupShareGridView_(Context context) {
        super(context);
    }

    public PopupShareGridView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupShareGridView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static PopupShareGridView build(Context context, AttributeSet attrs) {
        PopupShareGridView_ instance = new PopupShareGridView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }
}
