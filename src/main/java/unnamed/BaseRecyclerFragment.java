/*
 * Base for paged profile lists built on one fixed layout. onCreateView inflates
 * fragment_base_recycler and has initAdapter fill adapter. It then installs the layout manager, an
 * optional decoration, the adapter, an end-of-list scroll listener and the pull-to-refresh
 * listener. reload resets the page and calls loadMore; it runs from onViewCreated and on each
 * pull. The scroll listener calls loadMore only while canLoadMore allows.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.torrarix.main.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * Paged list screen of the profile area: a RecyclerView under pull to refresh that asks for the
 * next page as the list nears its end, and loads the first page once its view exists.
 */
public abstract class BaseRecyclerFragment<A extends ListAdapterBase> extends Fragment {

    protected A adapter;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Held weakly so the fragment never keeps the context alive; it is renewed on every attach.
     */
    protected WeakReference<Context> contextRef;

    protected abstract void initAdapter();

    protected abstract void resetPage();

    protected abstract boolean canLoadMore();

    protected abstract void loadMore();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    public abstract String getTAG();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_recycler, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        initAdapter();
        recyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        // A subclass may return null to show the list without a decoration.
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void loadMore(int offset, int direction) {
                if (canLoadMore()) {
                    // Qualified with the outer class because the listener's own loadMore(int, int)
                    // would otherwise hide the fragment's loadMore() and the call would not
                    // compile.
                    BaseRecyclerFragment.this.loadMore();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
                // Stops the spinner as soon as reload returns; data that loadMore fetches later
                // fills the list with no spinner showing.
                refreshLayout.setRefreshing(false);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reload();
    }

    /**
     * Starts again from the first page.
     */
    protected void reload() {
        resetPage();
        loadMore();
    }

    protected void showToast(CharSequence text) {
        // getContext is null once the fragment is detached, so a late result shows no toast
        // instead of failing.
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getTAG());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getTAG());
    }
}
