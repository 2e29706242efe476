package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torrarix.main.R;
import com.torrarix.main.profile.bean.HomePageNoDoll;

/**
 * A list of users that one ClawRecordPresenter call fills, whole, each time it is loaded or pulled
 * to refresh; with nothing in it, it shows the empty picture.
 */
public abstract class UserListFragment extends BaseRecyclerFragment<ObservableListAdapter> {

    protected ClawRecordPresenter presenter;
    /**
     * True once the single request has been asked for; resetPage clears it so a refresh loads
     * again.
     */
    private boolean loaded;

    /**
     * Asks the presenter for the list; its callback then calls show.
     */
    protected abstract void load();

    protected abstract ApiCallback createCallback();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so the callback from createCallback can call this fragment's show
        // and showError.
        presenter = new ClawRecordPresenter();
        presenter.setCallback(createCallback());
    }

    @Override
    protected void resetPage() {
        loaded = false;
    }

    @Override
    protected boolean canLoadMore() {
        // At most one load per page: after loadMore there are no further pages.
        return !loaded;
    }

    @Override
    protected void loadMore() {
        loaded = true;
        load();
    }

    protected void show(ItemList<Object> items) {
        // An empty result becomes one HomePageNoDoll row, which draws the empty picture.
        if (items.isEmpty()) {
            items.add(new HomePageNoDoll());
        }
        adapter.setItems(items);
    }

    protected void showError(Throwable t) {
        t.printStackTrace();
        showToast(getString(R.string.data_error));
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
