/*
 * Shows the user's coin balance followed by the charge menu in a single non-paging list. Each
 * onResume asks UserInfoProvider for the coin count. chargeCallback replaces the list with that
 * count as an Integer row and then asks ApiClient for the charge menu. coinsCallback appends the
 * menu items between the header and description rows. Tapping a charge item arrives as a
 * ChargeItemHolder event on the EventBus and opens the charge page for the current user's token
 * and item id.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.torrarix.main.data.enumerable.ChargeItem;
import com.torrarix.main.data.enumerable.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCoinsFragment extends BaseRecyclerFragment<ObservableListAdapter> {

    private ApiClient payLoader;
    private UserInfoProvider chargeLoader;

    private ChargeHeaderItem headerItem;
    private ChargeDescItem footerItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus rejects registering the same subscriber twice, so this checks first; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        headerItem = new ChargeHeaderItem();
        footerItem = new ChargeDescItem();

        chargeLoader = new UserInfoProvider();
        chargeLoader.setListener(chargeCallback);

        payLoader = new ApiClient();
        payLoader.setListener(coinsCallback);
    }

    @Override
    protected void initAdapter() {

        adapter = new ObservableListAdapter();
        adapter.register(ChargeHeaderItem.class, new ProfileChargeHeaderDelegate());
        adapter.register(ChargeDescItem.class, new ProfileChargeDescDelegate());
        adapter.register(ChargeItem.class, new ProfileChargeItemViewFactory());
        // The coin count is added as a plain Integer, so Integer rows are rendered by
        // MyCoinsViewFactory.
        adapter.register(Integer.class, new MyCoinsViewFactory());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (chargeLoader != null) {
            chargeLoader.loadCoin();
        }
    }

    @Override
    protected void resetPage() {

    }

    @Override
    protected boolean canLoadMore() {
        // Everything arrives in one request, so paging is off and resetPage and loadMore do
        // nothing.
        return false;
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    private UserStateListener chargeCallback = new UserStateListener() {

        @Override
        public void onCount(int count) {
            showCoinCount(count);
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            // A failed balance lookup still shows a row with 0 and still loads the charge menu.
            showCoinCount(0);
        }
    };

    private GameDataListener coinsCallback = new GameDataListener() {

        @Override
        public void onItemsLoaded(ItemList<Object> items) {
            if (items != null) {

                // Example: a menu of three charge items becomes header, three items, description,
                // appended after the coin row.
                items.add(0, headerItem);
                items.add(footerItem);
                adapter.addItems(items);
            }
        }

        @Override
        public void onError(Throwable error) {
            error.printStackTrace();

            // If the menu fails, the header and description are still appended, so the screen
            // keeps its frame.
            ItemList<Object> items = new ItemList<>();
            items.add(headerItem);
            items.add(footerItem);
            adapter.addItems(items);
        }
    };

    private void showCoinCount(int coin) {

        ItemList<Object> items = new ItemList<>();
        items.add(coin);
        // setItems replaces the whole list, so each resume starts again from the coin row before
        // the menu is fetched.
        adapter.setItems(items);
        payLoader.fetchChargeMenu(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChargeItemHolder holder) {
        if (holder.chargeItem != null) {
            Log.i("MyCoinsFragment", "goToCharge > " + holder.chargeItem);
            UrlRouter.goToCharge(getActivity(), User.currentUser().token, "" + holder.chargeItem.id);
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
        return "MyCoinsFragment";
    }
}
