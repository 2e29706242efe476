/*
 * A text cell showing one recommended barrage, with 14dp side padding, black 15sp text and no
 * vertical padding. Tapping it posts a RecommendedBarrageClickEvent carrying the bound barrage on
 * the default EventBus. LivingCommentLayout receives that event to fill its input. bind stores the
 * item and displays its msg.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torrarix.main.data.enumerable.RecommendedBarrage;

import org.greenrobot.eventbus.EventBus;

import unnamed.BindingViewHolder;
import unnamed.DisplayUtils;
import unnamed.RecommendedBarrageClickEvent;

public class RecommendedBarrageItemView extends TextView implements BindingViewHolder.Bindable<RecommendedBarrage>
{
    private static final String TAG = RecommendedBarrageItemView.class.getSimpleName();

    /**
     * Updated on every bind, so a recycled cell always refers to its current item.
     */
    private RecommendedBarrage barrage;

    public RecommendedBarrageItemView(Context context)
    {
        this(context, null);
    }

    public RecommendedBarrageItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RecommendedBarrageItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // 14dp is converted to pixels for the left and right padding only.
        setPadding(DisplayUtils.dpToPx(14.0F), 0, DisplayUtils.dpToPx(14.0F), 0);
        setTextColor(Color.BLACK);
        setTextSize(15);
        setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // The barrage is read at click time; it is null if the cell has never been bound.
                EventBus.getDefault().post(new RecommendedBarrageClickEvent(barrage));
            }
        });
    }

    @Override
    public void bind(RecommendedBarrage bindable)
    {
        barrage = bindable;
        // Binding null clears the stored item but leaves the old text on screen; a null msg shows
        // as an empty string.
        if (bindable != null) {
            setText(TextUtils.isEmpty(bindable.msg) ? "" : bindable.msg);
        }
    }

    @Override
    public boolean isSelectable()
    {
        return false;
    }
}
