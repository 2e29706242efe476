/*
 * Grid or list cell that shows one doll image from a ClawDollDetails response. bind stores the
 * image entry and loads its URL into avatarView. ClawDollDetailsItemView_ assigns avatarView after
 * inflation.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torrarix.main.data.enumerable.ClawDollDetails;
import com.torrarix.network.images.SquareDraweeView;

import unnamed.BindingViewHolder;

public class ClawDollDetailsItemView extends RelativeLayout implements BindingViewHolder.Bindable<ClawDollDetails.DataBean.ImgUrlBean> {

    /**
     * Assigned by ClawDollDetailsItemView_ in onViewChanged; bind relies on it being set.
     */
    protected SquareDraweeView avatarView;

    private ClawDollDetails.DataBean.ImgUrlBean imgUrl;

    public ClawDollDetailsItemView(Context context) {
        super(context);
    }

    public ClawDollDetailsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClawDollDetailsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void bind(ClawDollDetails.DataBean.ImgUrlBean data) {
        this.imgUrl = data;
        loadImage();
    }

    /**
     * A null item or a null img string is skipped.
     */
    private void loadImage() {
        if (imgUrl != null) {
            if (imgUrl.img != null) {
                // Only null is filtered, so an empty string still goes to Uri.parse. A skipped
                // item keeps whatever image the reused view showed before.
                avatarView.setUri(Uri.parse(imgUrl.img));
            }
        }
    }
}
