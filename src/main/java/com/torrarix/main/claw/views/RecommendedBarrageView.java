/*
 * Builds, in code rather than from a layout, a light-gray strip 50dp high holding a horizontal
 * RecyclerView of recommended barrages. The constructor sets the strip's own size and background,
 * then initRecyclerView creates the list. The list draws a divider between cells and uses an
 * ObservableListAdapter that binds RecommendedBarrage items through RecommendedBarrageBinder.
 * setBarrages passes a list to that adapter.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.RecommendedBarrage;

import java.lang.ref.WeakReference;

import unnamed.DisplayUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.ObservableListAdapter;
import unnamed.ItemList;
import unnamed.RecommendedBarrageBinder;

public class RecommendedBarrageView extends RelativeLayout
{
    protected RecyclerView recyclerView;

    private ObservableListAdapter adapter;

    /**
     * Set in the constructor.
     */
    private WeakReference<Context> contextRef;


    public RecommendedBarrageView(Context context)
    {
        this(context, null);
    }

    public RecommendedBarrageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RecommendedBarrageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
        // The strip is MATCH_PARENT wide and 50dp high.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(50.0F)));
        setBackgroundColor(0xfff5f6f7);
        initRecyclerView(context, attrs);
    }

    protected void initRecyclerView(Context context, AttributeSet attrs)
    {
        // The same attrs are passed on, so the list reads the attributes this container was
        // inflated with.
        recyclerView = new RecyclerView(context, attrs);
        // A fixed id lets the framework save and restore the list's state.
        recyclerView.setId(R.id.barrages_recycler_view);
        RelativeLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(20.0F));
        // 15dp + 20dp + 15dp = 50dp, which matches the strip height, so the one-line row is
        // centred vertically.
        params.setMargins(0, DisplayUtils.dpToPx(15.0F), 0, DisplayUtils.dpToPx(15.0F));
        recyclerView.setLayoutParams(params);
        recyclerView.setClipToPadding(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        addView(recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // With no item animator, list changes appear without animation.
        recyclerView.setItemAnimator(null);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(0xFFAAAAAA));
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new ObservableListAdapter();
        // Items of type RecommendedBarrage are bound by RecommendedBarrageBinder.
        adapter.register(RecommendedBarrage.class, new RecommendedBarrageBinder());
        recyclerView.setAdapter(adapter);
    }

    public void setBarrages(ItemList<RecommendedBarrage> barrages)
    {
        // Each call passes the new list straight to the adapter; LivingCommentLayout handles null
        // and empty lists by hiding this view.
        adapter.setItems(barrages);
    }
}
