/*
 * Plain text row for a section header: the constructor chain fixes the vertical padding, gray
 * color and 12sp size, and bind shows the header's title.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torrarix.main.R;

import unnamed.BindingViewHolder;
import unnamed.DisplayUtils;
import unnamed.SectionHeader;

public class FriendTitleItemView extends TextView implements BindingViewHolder.Bindable<SectionHeader> {
    private SectionHeader title;

    public FriendTitleItemView(Context context) {
        this(context, null);
    }

    public FriendTitleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Six units top and bottom per the dpToPx argument, with no horizontal padding.
        setPadding(0, DisplayUtils.dpToPx(6), 0, DisplayUtils.dpToPx(6));
        setTextColor(context.getResources().getColor(R.color.color_999));
        setTextSize(12);
    }

    @Override
    public void bind(SectionHeader title) {
        this.title = title;
        updateText();
    }

    /**
     * A null header leaves the previous text in place; a header with a null or empty title shows
     * empty text.
     */
    private void updateText() {
        if (title != null)
            this.setText(TextUtils.isEmpty(title.getTitle()) ? "" : title.getTitle());
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
