/*
 * Shows a coin count as a full-width, 80dp-high row; bind writes the Integer as text into
 * coinsText, which a subclass assigns.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;

import unnamed.BindingViewHolder;
import unnamed.DisplayUtils;

public class MyCoinsView extends RelativeLayout implements BindingViewHolder.Bindable<Integer> {
    protected TextView coinsText;

    public MyCoinsView(Context context) {
        this(context, null);
    }

    public MyCoinsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCoinsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.color.brand_color);
        // RecyclerView layout parameters: screen width by 80dp, with 10dp of left padding set on
        // the next lines.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.dpToPx(80.0F));
        setLayoutParams(layoutParams);
        setPadding(DisplayUtils.dpToPx(10.0F), 0, 0, 0);
    }

    @Override
    public void bind(Integer coins) {
        // String concatenation gives "25" for 25 and "null" for a null Integer.
        this.coinsText.setText(coins+"");
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
