/*
 * Panel with two lists: doll images from the room's doll details, and a paged list of users from
 * claw records. The constructors create a ClawRecordPresenter and attach dollDetailsCallback.
 * ClawRecordListView_ then finds both RecyclerViews and calls setupAdapters. setMachine must come
 * before refresh or loadMore, because both read machine.roomId. Results come back through the
 * callback, which fills the adapters, tracks the next page key and clears the loading flag.
 * Scrolling the record list asks for more pages until no key is left.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.torrarix.main.data.enumerable.ClawDollDetails;
import com.torrarix.main.data.enumerable.ClawRecord;
import com.torrarix.main.data.enumerable.Machine;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.profile.bean.HomePageNoDoll;

import unnamed.ApiCallback;
import unnamed.BindingViewHolder;
import unnamed.ClawRecordPresenter;
import unnamed.EndlessScrollListener;
import unnamed.ImgUrlItemBinder;
import unnamed.ItemList;
import unnamed.NoDollItemBinder;
import unnamed.ObservableListAdapter;
import unnamed.UserItemBinder;

public class ClawRecordListView extends RelativeLayout implements BindingViewHolder.Bindable<ClawRecord> {

    protected RecyclerView dollRecycler;
    protected RecyclerView recordRecycler;
    /**
     * Shows doll images, or the placeholder when there are none.
     */
    protected ObservableListAdapter dollAdapter;
    private ClawRecordPresenter presenter;
    protected Machine machine;
    /**
     * Starts empty, and an empty request key makes the record page replace the list rather than
     * append to it.
     */
    private String nextKey = "";
    /**
     * Set while a record request is pending, and cleared by onClawRecord or onError, so
     * overlapping requests are dropped.
     */
    private boolean loadingMore;
    /**
     * Becomes true when a response carries no next key or any request fails, which stops
     * scroll-driven loading.
     */
    private boolean noMoreData;
    /**
     * One shared HomePageNoDoll item shown in place of an empty list.
     */
    private HomePageNoDoll placeholderUser;

    /**
     * Set to 0 by showRecords and 1 by showDolls.
     */
    private int currentTab = 0;

    public ClawRecordListView(Context context) {
        super(context, null);
        initPresenter();
    }

    public ClawRecordListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initPresenter();
    }

    public ClawRecordListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPresenter();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * Nothing to bind; the contents come from the presenter instead of the bound item.
     */
    @Override
    public void bind(ClawRecord data) {
    }

    /**
     * Uses the current nextKey, so the first call fetches the first page and later calls fetch the
     * page after the last one received.
     */
    public void loadMore() {
        if (!loadingMore) {
            Log.i("ClawRecordListView", "[loadMore] >>>>" + nextKey);
            loadingMore = true;
            presenter.loadClawRecords(machine.roomId, nextKey);
        }
    }

    private ApiCallback dollDetailsCallback = new ApiCallback() {

        @Override
        public void onDollDetails(ClawDollDetails details) {
            Log.i("ClawRecordListView", "[onDollDetails] ...");
            ItemList title = new ItemList();
            // A null response, or one with a null or empty image list, shows just the placeholder.
            if (details == null) {
                title.add(placeholderUser);
            } else {
                if (details.dataBean.imgUrl != null && !details.dataBean.imgUrl.isEmpty()) {
                    title.addAll(details.dataBean.imgUrl);
                } else {
                    title.add(placeholderUser);
                }
            }
            // Replaces the whole doll list, so each details response discards the previous images.
            dollAdapter.setItems(title);
        }

        @Override
        public void onClawRecord(ClawRecord record, String nextK, String sourceK) {
            Log.i("ClawRecordListView", "[onClawRecord] responseNextkty=" + nextK + ";\trequestNextkey=" + sourceK);
            ItemList title = new ItemList();
            // A null record leaves the list empty, so a first-page response clears the records and
            // a later page appends nothing.
            if (record != null) {
                if (record.users != null && !record.users.isEmpty()) {
                    title.addAll(record.users);
                } else {
                    title.add(placeholderUser);
                }
            }
            // An empty request key means a first page; otherwise the page is appended
            if (TextUtils.isEmpty(sourceK)) {
                recordAdapter.setItems(title);
            } else {
                recordAdapter.addItems(title);
            }
            // The key from the response becomes the next request key; for example a response key
            // of "k2" makes the next loadMore ask for "k2", and an empty key marks the end.
            nextKey = nextK;
            noMoreData = TextUtils.isEmpty(nextK);
            loadingMore = false;
        }

        @Override
        public void onError(Throwable error) {
            Log.e("ClawRecordListView", "[onContactError]", error);
            // After an error no more pages load through scrolling, until a later onClawRecord
            // response carries a non-empty key.
            noMoreData = true;
            loadingMore = false;
            // Only the doll list gets a placeholder on error, and only when it is still empty; the
            // record list is left as it was.
            if (dollAdapter.getItemCount() == 0) {
                ItemList title = new ItemList();
                title.add(placeholderUser);
                dollAdapter.setItems(title);
            }
        }
    };
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {

        @Override
        public void loadMore(int current_page, int total_page) {
            // Once the last page is reached, scroll events are ignored here, and the outer
            // loadMore also skips calls while a request is pending.
            if (noMoreData) {
                return;
            }
            Log.i("ClawRecordListView", "[EndlessRecyclerScrollListener] onLoadMore>>>>" + loadingMore + " - page=" + current_page
                    + " - " + total_page);
            ClawRecordListView.this.loadMore();
        }

    };
    /**
     * Used inside dollDetailsCallback, and read only when a response arrives, so it is set by then
     * if setupAdapters has run.
     */
    private ObservableListAdapter recordAdapter;

    /**
     * Both adapters register the same three binders, so either list can show images, users or the
     * placeholder. Only the record list gets the scroll listener that drives paging. This needs
     * both RecyclerView fields to be assigned first.
     */
    public void setupAdapters() {
        dollAdapter = new ObservableListAdapter();
        dollAdapter.register(ClawDollDetails.DataBean.ImgUrlBean.class, new ImgUrlItemBinder());
        dollAdapter.register(User.class, new UserItemBinder());
        dollAdapter.register(HomePageNoDoll.class, new NoDollItemBinder());
        dollRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        dollRecycler.setAdapter(dollAdapter);

        recordAdapter = new ObservableListAdapter();
        recordAdapter.register(ClawDollDetails.DataBean.ImgUrlBean.class, new ImgUrlItemBinder());
        recordAdapter.register(User.class, new UserItemBinder());
        recordAdapter.register(HomePageNoDoll.class, new NoDollItemBinder());
        recordRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recordRecycler.setAdapter(recordAdapter);
        recordRecycler.addOnScrollListener(scrollListener);
    }

    /**
     * Runs from every constructor. The callback is attached before the placeholder exists, which
     * only matters once a request is made.
     */
    private void initPresenter() {
        presenter = new ClawRecordPresenter();
        presenter.setCallback(dollDetailsCallback);
        placeholderUser = new HomePageNoDoll();
    }

    public void setMachine(Machine machine) {
        this.machine = machine;
    }

    /**
     * Needs machine to be set. It fetches the doll details and then the page for the current
     * nextKey, so after earlier pages it appends the next one rather than restarting. If a record
     * request is pending, only the details are fetched.
     */
    public void refresh() {
        if (presenter != null) {
            presenter.loadDollDetails(machine.roomId);
            loadMore();
        }
    }

    public void showRecords() {
        // Tab 0 hides the record list and shows the doll list.
        currentTab = 0;
        recordRecycler.setVisibility(View.GONE);
        dollRecycler.setVisibility(View.VISIBLE);

    }

    public void showDolls() {
        // Tab 1 hides the doll list and shows the record list.
        currentTab = 1;
        dollRecycler.setVisibility(View.GONE);
        recordRecycler.setVisibility(View.VISIBLE);
    }
}
