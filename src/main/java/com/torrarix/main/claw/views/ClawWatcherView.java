/*
 * Shows how many people are watching and a horizontal row of their avatars. setupAdapter sets up
 * the list, and it needs audienceRecycler to be assigned first. bind stores the AudienceBean and
 * refreshes the count text and the user list. show can make the view visible, and hasAudience
 * reports whether there is a non-zero audience.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.hades.enumerable.AudienceBean;

import unnamed.AudienceItemBinder;
import unnamed.BindingViewHolder;
import unnamed.ObservableListAdapter;
import unnamed.ItemList;

public class ClawWatcherView extends RelativeLayout implements BindingViewHolder.Bindable<AudienceBean> {

    protected LinearLayout audienceContainer;
    protected TextView countText;
    protected RecyclerView audienceRecycler;
    protected ObservableListAdapter audienceAdapter;

    private AudienceBean audience;

    public ClawWatcherView(Context context) {
        super(context);
    }

    public ClawWatcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClawWatcherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only User items have a binder, so the adapter is set up to show User entries from the
     * audience.
     */
    protected void setupAdapter() {
        audienceAdapter = new ObservableListAdapter();
        audienceAdapter.register(User.class, new AudienceItemBinder());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        audienceRecycler.setLayoutManager(layoutManager);
        audienceRecycler.setAdapter(audienceAdapter);
    }

    @Override
    public void bind(AudienceBean data) {
        audience = data;
        updateCount();
    }

    /**
     * The count goes into the claw_audience_count string as text; for example a count of 5 fills
     * the pattern's placeholder with "5". The user list is then replaced with the audience's
     * users. A null audience changes nothing.
     */
    private void updateCount() {
        if (audience != null) {
            ItemList items = new ItemList();
            countText.setText(String.format(getContext().getString(R.string.claw_audience_count),
                    String.valueOf(audience.getCount())));
            items.addAll(audience.getUsers());
            audienceAdapter.setItems(items);
        }
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * This only ever makes the view visible. With no audience or a count of 0 or less, the
     * visibility stays as it was.
     */
    public void show() {
        if(audience != null && audience.getCount() > 0) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tests for a non-zero count, so a negative count counts as an audience here even though show
     * would not reveal the view.
     */
    public boolean hasAudience() {
        return audience != null && audience.getCount() != 0;
    }
}
