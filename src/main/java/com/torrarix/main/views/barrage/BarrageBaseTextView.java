package com.torrarix.main.views.barrage;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * One comment as it scrolls across the barrage view: a single line of white text.
 */
public class BarrageBaseTextView extends TextView {

    public BarrageBaseTextView(Context context) {
        super(context);
        // One line, so a long comment scrolls as a single strip; the black shadow keeps white text
        // readable on light backgrounds.
        setSingleLine(true);
        setTextColor(Color.WHITE);
        setShadowLayer(2f, 1f, 1f, Color.BLACK);
    }
}
