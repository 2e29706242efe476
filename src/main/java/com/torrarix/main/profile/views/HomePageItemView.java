/*
 * Shows one grab record on a profile page: bind stores the record, and updateViews fills the doll
 * image, name and time. The constructor chain ends in the three-argument constructor, so every
 * instance gets a white background. The view fields are filled by HomePageItemView_ after
 * inflation.
 */
package com.torrarix.main.profile.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.profile.bean.HomePageBean;
import com.torrarix.network.images.SquareDraweeView;

import unnamed.BindingViewHolder;

public class HomePageItemView extends RelativeLayout implements BindingViewHolder.Bindable<HomePageBean.DataBean.GrabInfoBean> {
    protected SquareDraweeView imageView;
    protected TextView nameView;
    protected TextView timeView;

    /**
     * Last bound record; a null record leaves every child view as it was.
     */
    private HomePageBean.DataBean.GrabInfoBean grabInfo;

    public HomePageItemView(Context context) {
        this(context, (AttributeSet) null);
    }

    public HomePageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundColor(Color.WHITE);
    }

    public void bind(HomePageBean.DataBean.GrabInfoBean model) {
        this.grabInfo = model;
        this.updateViews();
    }

    private void updateViews() {
        if (this.grabInfo != null) {
            // A null image url keeps the previous image, so a reused row can still show the last
            // record's picture.
            if (this.grabInfo.getImgUrl() != null)
                imageView.setUri(Uri.parse(this.grabInfo.getImgUrl()));
            nameView.setText(TextUtils.isEmpty(this.grabInfo.getDollName()) ? "" : this.grabInfo.getDollName());
            timeView.setText(TextUtils.isEmpty(this.grabInfo.getCreatedAt()) ? "" : this.grabInfo.getCreatedAt());
        }

    }

    public boolean isSelectable() {
        return false;
    }
}
