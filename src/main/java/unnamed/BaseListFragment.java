/*
 * Base for paged list fragments. A subclass inflates its layout through inflateLayout, which finds
 * android:id/list and has setupAdapter fill adapter. It then installs the layout manager,
 * animator, decoration, adapter and an end-of-list scroll listener. onViewCreated loads the first
 * page through refreshData, and after that the scroll listener calls loadNextPage whenever
 * hasMoreData allows. Page start and end are reported to analytics under getPageName on resume and
 * pause.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

/**
 * Paged list screen: a RecyclerView (android:id/list) under pull to refresh, loading the next page
 * as the list nears its end.
 */
public abstract class BaseListFragment<A extends ListAdapterBase> extends Fragment {

    protected A adapter;
    protected RecyclerView recyclerView;

    protected abstract void setupAdapter();

    protected abstract void resetPageToken();

    protected abstract boolean hasMoreData();

    protected abstract void loadNextPage();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract RecyclerView.ItemAnimator createItemAnimator();

    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    public abstract String getPageName();

    /**
     * Inflates the layout and sets up its list with the subclass's adapter, layout manager,
     * animator and decoration.
     */
    protected View inflateLayout(int layoutId, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        recyclerView = (RecyclerView) view.findViewById(android.R.id.list);
        // setupAdapter must assign adapter here, before setAdapter below reads it.
        setupAdapter();
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setItemAnimator(createItemAnimator());
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void loadMore(int offset, int direction) {
                // The scroll listener may fire again and again near the end, and hasMoreData is
                // the only gate here, so any guard against overlapping loads belongs to the
                // subclass.
                if (hasMoreData()) {
                    loadNextPage();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshData();
    }

    /**
     * Starts again from the first page.
     */
    protected void refreshData() {
        // The token is reset first, so the following load fetches the first page rather than
        // continuing from the last one.
        resetPageToken();
        loadNextPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }
}
