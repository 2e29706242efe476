/*
 * Text row for a single index letter: the constructor chain sets full-width layout parameters, a
 * left inset, gray color and 14sp size, and bind shows the model's letter.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarix.main.R;

import unnamed.BindingViewHolder;
import unnamed.DisplayUtils;
import unnamed.PinyinChar;

public class PingyinCharView extends TextView implements BindingViewHolder.Bindable<PinyinChar> {
    public PingyinCharView(Context context) {
        this(context, null);
    }

    public PingyinCharView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PingyinCharView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Ten units of left inset per the dpToPx argument and no vertical padding, unlike the
        // section header rows.
        this.setPadding(DisplayUtils.dpToPx(10), 0, 0, 0);
        this.setTextColor(context.getResources().getColor(R.color.color_999));
        this.setTextSize(14);
    }

    @Override
    public void bind(PinyinChar model) {
        // A null model or empty letter clears the text, so a reused row shows no stale letter.
        if (model == null)
            this.setText("");
        else
            this.setText(TextUtils.isEmpty(model.letter) ? "" : model.letter);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
