/*
 * Vertical list that shows a user search result. The constructor creates an adapter that builds
 * rows for User items with SearchItemViewFactory and attaches it together with a
 * LinearLayoutManager. bind then replaces the adapter's items with the single user from the
 * SearchBean.
 */
package com.torrarix.main.index.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.torrarix.main.data.enumerable.SearchBean;
import com.torrarix.main.data.enumerable.User;

import unnamed.BindingViewHolder;
import unnamed.ObservableListAdapter;
import unnamed.ItemList;
import unnamed.SearchItemViewFactory;

/**
 * 展示用户查询结果
 */
public class SearchListView extends RecyclerView implements BindingViewHolder.Bindable<SearchBean> {
    
    protected ObservableListAdapter adapter;
    protected SearchBean searchBean;
    
    public SearchListView(Context context) {
        this(context, null);
    }
    
    public SearchListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SearchListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initList();
    }
    
    protected void initList() {
        adapter = new ObservableListAdapter();
        // User is the only item class given a row factory here.
        adapter.register(User.class, new SearchItemViewFactory());
        // LinearLayoutManager with only a context lays items out vertically.
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
    }
    
    @Override
    public void bind(SearchBean searchBean) {
        this.searchBean = searchBean;
        updateList();
    }
    
    private void updateList() {
        // A null bean leaves the current items in place. Otherwise each bind replaces the whole
        // list with a single entry.
        if (searchBean != null) {
            ItemList list = new ItemList();
            list.add(searchBean.user);
            adapter.setItems(list);
        }
    }
    
    @Override
    public boolean isSelectable() {
        return false;
    }
}
