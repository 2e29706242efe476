/*
 * Section header text row like FriendTitleItemView, but with a ten-unit left inset, full-width
 * layout parameters set in code, and a bind that clears the text for a null model.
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
import unnamed.SectionHeader;

public class FriendTitleView extends TextView implements BindingViewHolder.Bindable<SectionHeader> {
    public FriendTitleView(Context context) {
        this(context, null);
    }

    public FriendTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Match-parent width and wrap-content height are set here because a view created in code
        // carries no layout attributes of its own.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setPadding(DisplayUtils.dpToPx(10), DisplayUtils.dpToPx(6), 0, DisplayUtils.dpToPx(6));
        this.setTextColor(context.getResources().getColor(R.color.color_999));
        this.setTextSize(12);
    }

    @Override
    public void bind(SectionHeader model) {
        // Unlike FriendTitleItemView, a null model clears the text, so a reused row keeps no stale
        // title.
        if (model == null)
            this.setText("");
        else
            this.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
