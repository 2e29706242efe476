/*
 * Shows a pull-to-refresh list of contacts in two titled sections, recent play partners and
 * suggestions, with a placeholder item when nothing can be shown. A refresh, started by
 * startRefresh or by the swipe gesture, asks the presenter for data. Its callback checks the first
 * two entries of dataBeans, calls bind and stops the spinner, and bind rebuilds the adapter list
 * from the stored data. setupRecycler, run by the subclass once views are bound, must come before
 * any callback touches adapter.
 */
package com.torrarix.main.index.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.TogetherPlayBean;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.profile.bean.HomePageNoDoll;
import com.torrarix.main.views.ClawSwipeRefreshLayout;

import unnamed.ApiCallback;
import unnamed.BindingViewHolder;
import unnamed.ClawRecordPresenter;
import unnamed.ErrorReporter;
import unnamed.HeaderItemBinder;
import unnamed.ObservableListAdapter;
import unnamed.ItemList;
import unnamed.SectionHeader;
import unnamed.NoDollItemBinder;
import unnamed.ContactUserBinder;

public class ContactListView extends RelativeLayout implements BindingViewHolder.Bindable<TogetherPlayBean> {

    private ClawRecordPresenter presenter;
    private ApiCallback callback = new ApiCallback() {
        @Override
        public void onSuccess(TogetherPlayBean play) {
            try {
                // The placeholder is set only when both sections are empty and the adapter holds
                // nothing yet, so an empty reply after earlier data keeps the old rows. Entries 0
                // and 1 are read directly; a reply with fewer than two entries throws, goes to the
                // catch, and stopRefreshing is not reached.
                if (play.dataBeans.get(0).playTogetherData.isEmpty() && play.dataBeans.get(1).recommendData.isEmpty() && adapter.getItemCount() == 0) {
                    ItemList list = new ItemList();
                    list.add(emptyPlaceholder);
                    adapter.setItems(list);
                }
                // The view becomes visible whenever either section has items; when both do, bind
                // runs twice with the same data and produces the same list.
                if (!play.dataBeans.get(0).playTogetherData.isEmpty()) {
                    bind(play);
                    ContactListView.this.setVisibility(VISIBLE);
                }
                if (!play.dataBeans.get(1).recommendData.isEmpty()) {
                    bind(play);
                    ContactListView.this.setVisibility(VISIBLE);
                }
                stopRefreshing();
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.report(e);
            }
        }

        @Override
        public void onError(Throwable t) {
            Log.e("ContactListView", "[onContactError]", t);
            stopRefreshing();
            // On error the placeholder replaces only an empty list; rows from an earlier load
            // stay.
            if (adapter.getItemCount() == 0) {
                ItemList list = new ItemList();
                list.add(emptyPlaceholder);
                adapter.setItems(list);
            }
        }
    };

    public ContactListView(Context context) {
        super(context, null);
        initDependencies();
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initDependencies();
    }

    public ContactListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDependencies();
    }

    protected RecyclerView recyclerView;
    protected ClawSwipeRefreshLayout refreshLayout;

    /**
     * Created in setupRecycler, so it is null until the views are bound.
     */
    protected ObservableListAdapter adapter;
    protected TogetherPlayBean playData;

    /**
     * Header objects are reused across rebuilds; only their titles are set on each pass.
     */
    private SectionHeader everPlayedSection, possibleSection;
    private HomePageNoDoll emptyPlaceholder;

    protected void setupRecycler() {
        adapter = new ObservableListAdapter();
        // Items are matched to binders by class, so SectionHeader, User and HomePageNoDoll are the
        // item types the list can hold.
        adapter.register(SectionHeader.class, new HeaderItemBinder());
        adapter.register(User.class, new ContactUserBinder());
        adapter.register(HomePageNoDoll.class, new NoDollItemBinder());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }
        });
    }


    public void startRefresh() {
        // Shows the spinner before loading; swipe refresh calls requestRefresh instead, because
        // the layout shows its own spinner for a swipe.
        refreshLayout.setRefreshing(true);
        if (null != presenter) {
            presenter.refresh();
        }
    }

    public void requestRefresh() {
        if (null != presenter) {
            presenter.refresh();
        }
    }

    private void initDependencies() {
        // Called from every constructor, so the presenter, headers and placeholder exist before
        // the views are bound.
        presenter = new ClawRecordPresenter();
        presenter.setCallback(callback);
        everPlayedSection = new SectionHeader();
        possibleSection = new SectionHeader();
        emptyPlaceholder = new HomePageNoDoll();
    }

    @Override
    public void bind(TogetherPlayBean data) {
        playData = data;
        updateSafely();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }


    /**
     * Exceptions while building the list are printed and dropped, leaving the adapter's previous
     * items.
     */
    private void updateSafely() {
        try {
            updateList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateList() throws Exception {
        // Null data or an empty dataBeans list leaves the adapter unchanged.
        if (playData != null && playData.dataBeans != null && !playData.dataBeans.isEmpty()) {
            ItemList list = new ItemList();
            // count guards the index reads: the first section needs at least one entry, the second
            // at least two. Example: entry 0 with 3 users and entry 1 with 2 gives header, 3
            // users, header, 2 users, 7 items in all. A section with null or no items adds neither
            // header nor rows.
            int count = playData.dataBeans.size();
            if (count == 0) {
                list.add(emptyPlaceholder);
            }
            //嘻哈开黑
            if (count > 0 && playData.dataBeans.get(0).playTogetherData != null && playData.dataBeans.get(0).playTogetherData.size() != 0) {
                everPlayedSection.setTitle(getResources().getString(R.string.ever_togetherplay));
                list.add(everPlayedSection);
                list.addAll(playData.dataBeans.get(0).playTogetherData);
            }
            //可能认识
            if (count > 1 && playData.dataBeans.get(1).recommendData != null && playData.dataBeans.get(1).recommendData.size() != 0) {
                possibleSection.setTitle(getResources().getString(R.string.possible_know));
                list.add(possibleSection);
                list.addAll(playData.dataBeans.get(1).recommendData);
            }
            // The adapter's whole item list is replaced each time.
            adapter.setItems(list);
        }
    }


    private void stopRefreshing() {
        // refreshLayout is null until the views are bound.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
