/*
 * Fixed placeholder image row shown in place of grab records: the constructor sets the image and
 * bind ignores its model.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torrarix.main.R;
import com.torrarix.main.profile.bean.HomePageNoDoll;

import unnamed.BindingViewHolder;

public class HomepageNoClawView extends ImageView implements BindingViewHolder.Bindable<HomePageNoDoll> {
    public HomepageNoClawView(Context context) {
        this(context, null);
    }

    public HomepageNoClawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomepageNoClawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setImageResource(R.drawable.bg_no_doll);
    }

    /**
     * Nothing depends on the model, so bind has no work and the image stays as set in the
     * constructor.
     */
    @Override
    public void bind(HomePageNoDoll model) {
    }

    /**
     * Returns true, unlike the other rows in this package.
     */
    @Override
    public boolean isSelectable() {
        return true;
    }
}
