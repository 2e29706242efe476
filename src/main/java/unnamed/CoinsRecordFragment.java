/*
 * Pages the user's coin records into a list through ApiClient. loadMore sends the stored next page
 * key. The listener either replaces the list (for the first page) or appends to it, then keeps the
 * returned key for the next request and marks the last page when no key comes back. A loading flag
 * keeps at most one request in flight.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.torrarix.main.profile.bean.CoinsRecordBean;

/**
 * The user's coin records, newest first, a page at a time from the server.
 */
public class CoinsRecordFragment extends BaseRecyclerFragment<ObservableListAdapter> {

    // True once the server returned no next page key
    private boolean lastPage;
    /**
     * Set while a request is out, and cleared on both success and error so a failed page can be
     * asked for again.
     */
    private boolean loading;
    private String keyword = "";

    private ApiClient loader;

    @Override
    protected void initAdapter() {
        adapter = new ObservableListAdapter();
        adapter.register(CoinsRecordBean.DataBean.class, new CoinsRecordItemViewFactory());
        loader = new ApiClient();
        loader.setListener(listCallback);
    }

    @Override
    protected void resetPage() {
        // An empty key makes the next loadMore fetch the first page, whose result then replaces
        // the list.
        keyword = "";
    }

    @Override
    protected boolean canLoadMore() {
        return !lastPage;
    }

    @Override
    protected void loadMore() {
        if (!loading) {
            loading = true;
            loader.fetchCoinsRecord(keyword);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public String getTAG() {
        return "CoinsRecordFragment";
    }

    private GameDataListener listCallback = new GameDataListener() {

        @Override
        public void onListLoaded(ItemList<Object> items, String nextKey, String requestKey) {
            // The first page replaces the list; later pages append.
            if (TextUtils.isEmpty(requestKey)) {
                adapter.setItems(items);
            } else {
                adapter.addItems(items);
            }
            keyword = nextKey;
            lastPage = TextUtils.isEmpty(nextKey);
            loading = false;
        }

        @Override
        public void onError(Throwable error) {
            error.printStackTrace();
            loading = false;
        }
    };
}
