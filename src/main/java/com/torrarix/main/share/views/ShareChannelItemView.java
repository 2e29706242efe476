/*
 * A cell that PopupShareGridView.setChannels creates and fills through bind. bind stores the
 * channel in a protected field, looks up its icon in ShareIconMapper and sets its accessibility
 * text. isSelectable answers true for the BindingViewHolder.Bindable contract.
 */
package com.torrarix.main.share.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.BindingViewHolder;
import unnamed.ShareChannel;
import unnamed.ShareIconMapper;

/**
 * One cell of the share grid: the channel's icon, with the channel's key as its description.
 */
public class ShareChannelItemView extends ImageView implements BindingViewHolder.Bindable<ShareChannel> {

    protected ShareChannel channel;

    public ShareChannelItemView(Context context) {
        super(context);
    }

    public ShareChannelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareChannelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(ShareChannel channel) {
        this.channel = channel;
        setImageResource(ShareIconMapper.getShareIconRes(channel));
        // channel must not be null, because channel.key is read directly.
        setContentDescription(channel.key);
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
}
