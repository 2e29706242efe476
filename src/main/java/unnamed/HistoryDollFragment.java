/*
 * Pages through the grab history from "history/list" with a cursor key. Each request sends the
 * current nextKey, and the response carries the key of the next page. loadMore starts a request
 * only when none is in flight; parsing runs in onStream, and showPage runs on the main thread,
 * where it replaces or extends the adapter's items and stores the next key. An empty key marks
 * both the first page and the end, so resetPage clears it before a reload, and an empty returned
 * key stops further loading.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.profile.bean.GrabListsBean;
import com.torrarix.main.profile.bean.HistoryDollBean;
import com.torrarix.main.profile.views.HistoryDollItemView;
import com.torrarix.main.profile.views.HistoryDollItemView_;
import com.torrarix.network.listeners.AsyncHttpTaskListener;

import java.io.InputStream;
import java.util.Map;

/**
 * My grab history ("history/list"), one page at a time; each grab opens its details.
 */
public class HistoryDollFragment extends BaseRecyclerFragment<ObservableListAdapter> {

    /**
     * Empty means the first page; a non-empty value is the cursor the server returned.
     */
    private String nextKey = "";
    /**
     * True while a request is in flight; it is cleared on the main thread after either success or
     * error.
     */
    private boolean loading;
    private boolean lastPage;

    /** Loads the history again from its first page, e.g. after a complaint changed a grab. */
    public void refresh() {
        reload();
    }

    @Override
    public String getTAG() {
        return "HistoryDollFragment";
    }

    @Override
    protected void initAdapter() {
        adapter = new ObservableListAdapter();
        adapter.register(GrabListsBean.class, new ViewBindingAdapter<GrabListsBean, HistoryDollItemView>() {
            @Override
            protected HistoryDollItemView createItemView(ViewGroup parent) {
                return HistoryDollItemView_.build(parent.getContext(), null);
            }
        });
    }

    @Override
    protected void resetPage() {
        nextKey = "";
        lastPage = false;
    }

    @Override
    protected boolean canLoadMore() {
        return !lastPage;
    }

    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        // Captured so that showPage can tell whether this response is the first page, even if
        // nextKey changes before the response arrives.
        final String requestKey = nextKey;
        Map<String, String> params = new RequestParams<>();
        params.put("nextKey", requestKey);
        AsyncHttpManager.requestWithParams("history/list", params, HttpMethod.GET, new AsyncHttpTaskListener<HistoryDollBean>() {
            @Override
            public HistoryDollBean onStream(String url, InputStream in) throws Throwable {
                HistoryDollBean page = LoganSquare.parse(in, HistoryDollBean.class);
                // Rejects a page without data here, before it reaches showPage, which reads
                // page.getData().
                if (page == null || page.getData() == null) {
                    throw new Exception("LIST_NULL");
                }
                return page;
            }

            @Override
            public void onComplete(String url, final HistoryDollBean page) {
                WorkerThreads.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showPage(requestKey, page);
                    }
                });
            }

            @Override
            public void onError(final Throwable t) {
                Log.e("HistoryDollFragment", "onError", t);
                WorkerThreads.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the flag is reset; the list and nextKey stay, so the next loadMore
                        // requests the same key again.
                        loading = false;
                    }
                });
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        }).load();
    }

    /** The first page replaces the list, later ones are added to it. */
    private void showPage(String requestKey, HistoryDollBean page) {
        ItemList<Object> items = new ItemList<>();
        items.addAll(page.getData());
        // Example: a response to the request with key "" sets the list, while a response to the
        // request with key "k2" is appended to it.
        if (TextUtils.isEmpty(requestKey)) {
            adapter.setItems(items);
        } else {
            adapter.addItems(items);
        }
        nextKey = page.getNextKey();
        // A page with an empty next key is the last one; canLoadMore then returns false until
        // resetPage runs.
        lastPage = TextUtils.isEmpty(nextKey);
        loading = false;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }
}
