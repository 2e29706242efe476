/*
 * Lists the user's dolls page by page, using the server's next-page key as a cursor kept in
 * keyword. loadMore() sends the current key to ApiClient. listCallback replaces the list for the
 * first page or appends later pages. Once no next key comes back, it appends a closing prompt row
 * and the description row. A StartClawClickEvent from the EventBus opens the main screen and
 * finishes this activity.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.Doll;
import com.torrarix.main.index.MainActivity_;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDollFragment extends BaseRecyclerFragment<ObservableListAdapter> {

    // True once the server returned no next page key
    private boolean lastPage;
    /**
     * Prevents overlapping requests; loadMore sets it and either callback clears it.
     */
    private boolean loading;
    /**
     * An empty value means the first page; resetPage also clears it.
     */
    private String keyword = "";

    private DollNoneItem noneItem;
    private TextHolder startItem;
    private TextHolder againItem;
    private DollDescItem descItem;

    private ApiClient loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loader = new ApiClient();
        loader.setListener(listCallback);

        // againItem closes a list that has dolls and startItem closes one that has none; both are
        // TextHolders rendered by StartClawDelegate.
        String startStr = getString(R.string.start_claw_again);
        againItem = new TextHolder(startStr);

        String firstStr = getString(R.string.start_claw_first);
        startItem = new TextHolder(firstStr);
        descItem = new DollDescItem();
        noneItem = new DollNoneItem();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void refresh() {

        try {
            reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartClawClickEvent event) {
        try {
            if (getActivity() != null) {

                MainActivity_.IntentBuilder_ intentBuilder = MainActivity_.intent(getActivity());
                startActivity(intentBuilder.get());
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public String getTAG() {
        return "MyDollFragment";
    }

    @Override
    protected void initAdapter() {
        adapter = new ObservableListAdapter();
        adapter.register(TextHolder.class, new StartClawDelegate());
        adapter.register(DollDescItem.class, new ProfileDollDescDelegate());
        adapter.register(Doll.class, new DollItemViewFactory());
        adapter.register(DollNoneItem.class, new ProfileDollNoneDelegate());
    }

    @Override
    protected void resetPage() {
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
            loader.fetchMyDollList(keyword);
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

    private GameDataListener listCallback = new GameDataListener() {

        @Override
        public void onListLoaded(ItemList<Object> items, String nextKey, String requestKey) {
            boolean empty = false;
            // An empty requestKey marks the first page, which replaces the list; an empty first
            // page shows noneItem instead.
            if (TextUtils.isEmpty(requestKey)) {

                if (items.size() == 0) {
                    items.add(noneItem);
                    empty = true;
                }
                adapter.setItems(items);
            } else {

                // Later pages only append, and an empty later page adds nothing and leaves empty
                // false.
                if (items.size() > 0) {
                    adapter.addItems(items);
                }
            }

            // Example: a first page with 0 dolls and no next key gives none, start, description. A
            // first page of 10 with key k2, followed by a k2 page of 4 with no key, gives 14
            // dolls, again, description.
            if (TextUtils.isEmpty(nextKey)) {
                if (!empty) {
                    adapter.addItem(againItem);
                    adapter.addItem(descItem);
                } else {
                    adapter.addItem(startItem);
                    adapter.addItem(descItem);
                }
            }

            // nextKey may be null; TextUtils.isEmpty treats null like an empty string, so lastPage
            // becomes true and canLoadMore stops paging.
            keyword = nextKey;
            lastPage = TextUtils.isEmpty(nextKey);
            loading = false;
        }

        @Override
        public void onError(Throwable error) {
            error.printStackTrace();

            ItemList<Object> items = new ItemList<>();
            // An empty keyword means the first page failed, so the list is replaced with the
            // empty-state rows; lastPage keeps its previous value.
            if (TextUtils.isEmpty(keyword)) {
                items.add(noneItem);
                items.add(startItem);
                items.add(descItem);
                adapter.setItems(items);
            } else {
                // Error while loading a later page
                items.add(startItem);
                items.add(descItem);
                adapter.addItems(items);
            }
            loading = false;
        }
    };
}
