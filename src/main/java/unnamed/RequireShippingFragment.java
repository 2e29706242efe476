/*
 * Shows the dolls awaiting shipment for dollId, together with the shipping address, and lets the
 * user pick some and apply for delivery. A single fetchUndeliveredList call fills the list. If no
 * receiver address comes back, an IntHolder event sends the user to the address screen, and a
 * confirmed return reloads. Checkbox events maintain selectedItems. A Placeholder event joins the
 * selected ids and either confirms the application at once or first shows a coin or charge dialog.
 * onComplete then opens the follow-up screen and finishes the activity. coinBean is set only by a
 * successful load, and the single-selection path reads it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.ChargeItem;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.profile.MyApplicationAlreadyActivity_;
import com.torrarix.main.profile.MyMailAddRessActivity_;
import com.torrarix.main.profile.bean.RequireBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待发货
 */

public class RequireShippingFragment extends BaseRecyclerFragment<ObservableListAdapter> implements ChargeListener {

    /**
     * isLoading blocks overlapping requests; isLoaded turns off canLoadMore after the first
     * response, whether it succeeded or failed.
     */
    private boolean isLoading;
    private boolean isLoaded;

    private TextHolder applyItem;

    private ApiClient requireLoader;
    private String pageKey = "";
    //存储多选的娃娃allItems
    public Map<Integer, Boolean> selectedItems = new HashMap<>();
    //当前娃娃ID；
    protected int dollId;
    //选中类型的拼接类型
    String selectedIds = null;
    //货币和地址的对象，用于接口
    private RequireBean.CoinBean coinBean;
    private RequireBean.ReceiverMsgBean receiverBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requireLoader = new ApiClient();
        requireLoader.setListener(requireListener);

        applyItem = new TextHolder(getString(R.string.btn_doll_item_apply_for));

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("RequireShippingFragment", String.format("[onActivityResult] requestCode = %s, resultCode = %s, data = %s",
                requestCode, resultCode, data));
        // Request code 1 is the address screen opened from onEvent(IntHolder); a confirmed result
        // reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:

                    reload();
                    break;

                default:
                    break;
            }

        } else {

            if (data != null) {
                // On any other result code, a missing or 0 type extra finishes the host activity;
                // null data leaves it open.
                final int intExtra = data.getIntExtra("type", 0);
                if (intExtra == 0) {
                    try {
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheck(StateHolder event) {
        if (event.checked) {
            // Only true values are stored, so the map's size is the number of checked items.
            selectedItems.put(event.grabId, event.checked);
        } else if (!event.checked) {
            selectedItems.remove(event.grabId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder holder) {
        // The type passed on is the IntHolder value, which is 0 when onRequireLoaded posts it for
        // a missing address.
        final MyMailAddRessActivity_.IntentBuilder builder_ = MyMailAddRessActivity_.intent(contextRef.get());
        startActivityForResult(builder_.type(holder.value).get(), 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(BooleanHolder holder) {
        // selectedIds is built by onEvent(Placeholder) and stays null until that handler has run
        // with a selection.
        if (holder.enabled) {
            //下单
            requireLoader.confirmApply(selectedIds);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final Placeholder event) {
        try {
            if (getActivity() != null) {
                final int size = selectedItems.size();
                if (selectedItems != null && selectedItems.size() > 0) {
                    final StringBuffer buffer = new StringBuffer();
                    final Set<Integer> integers = selectedItems.keySet();
                    for (final int id : integers) {
                        buffer.append(id).append(",");
                    }
                    // Drops the trailing comma: keys 12 and 7 give "12,7," and then "12,7". The
                    // order follows HashMap iteration, not selection order.
                    selectedIds = buffer.toString().substring(0, buffer.length() - 1);
                }
                // Zero selections show a hint, one selection goes through the coin check, and more
                // than one confirms immediately without a dialog.
                if (size == 0) {
                    showToast(getString(R.string.require_shipping_select));
                } else if (size == 1) {
                    // The comparison is strictly less-than: with mail coin 10 and user coin 10,
                    // the charge dialog opens instead of the catch dialog.
                    if (coinBean.getMailCoin() < coinBean.getUserCoin()) {
                        showCatchDialog(coinBean.getMailCoin());
                    } else {
                        String coin = getString(R.string.catch_pay);

                        showChargeDialog(coin, true);
                    }
                } else if (size > 1) {
                    requireLoader.confirmApply(selectedIds);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showChargeDialog(String title, boolean cancelable) {
        try {
            final BaseChargeDialog chargeDialog = ChargeDialog.builder()
                    .setTitle(title)
                    .setCancelable(cancelable)
                    .setCanceledOnTouchOutside(cancelable)
                    .build();
            // This fragment receives the chosen charge item in goToCharge.
            chargeDialog.setChargeListener(this);
            chargeDialog.show(getFragmentManager(), "fragment_charge");
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.logException(e);
        }
    }

    private void showCatchDialog(int coin) {
        try {
            CatchSuccessDialog
                    .builder()
                    .coin(coin)
                    .build()
                    .show(getFragmentManager(), "dialog_catch_popover");
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.logException(e);
        }
    }

    @Override
    public String getTAG() {
        return "RequireShippingFragment";
    }

    @Override
    protected void initAdapter() {

        adapter = new ObservableListAdapter();
        // RequireBean rows render the address header, grab rows render the dolls, and the
        // TextHolder renders the apply row.
        adapter.register(RequireBean.class, new ShippingAddressViewFactory());
        adapter.register(RequireBean.SuccessGrabsBean.class, new RequireShippingItemViewFactory());
        adapter.register(TextHolder.class, new RequireShippingEndDelegate());
    }

    @Override
    protected void resetPage() {
        pageKey = "";
    }

    @Override
    protected boolean canLoadMore() {
        return !isLoaded;
    }

    @Override
    protected void loadMore() {
        if (!isLoading) {
            isLoading = true;
            // Only dollId is sent, so there is no paging beyond this one request.
            requireLoader.fetchUndeliveredList(this.dollId);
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

    private GameDataListener requireListener = new GameDataListener() {

        @Override
        public void onRequireLoaded(ItemList<Object> items, RequireBean requireBean, boolean hasSuccessGrab) {

            // Without a receiver address no items are shown; this fragment's own onEvent receives
            // the IntHolder(0) event and opens the address screen.
            if (requireBean.isReceiverMsgMissing()) {
                //没有请求到地址

                EventBus.getDefault().post(new IntHolder(0));
                isLoaded = true;
                isLoading = false;
            } else {
                coinBean = requireBean.getCoin();
                receiverBean = requireBean.getReceiverMsg();
                // The apply button is appended only when hasSuccessGrab is true.
                if (hasSuccessGrab) {

                    // The apply row goes last, after the rows the loader returned.
                    items.add(applyItem);
                }
                adapter.setItems(items);
                isLoaded = true;
                isLoading = false;
            }
        }

        @Override
        public void onComplete() {
            //这里完成了请求，需要跳转到下一页面
            final int size = selectedItems.size();

            // Reached after confirmApply succeeds. With one selection, its id opens
            // MyApplicationAlreadyActivity_ as dollId before the activity finishes. With none, the
            // loop is skipped and the activity just finishes. With several, it only shows the
            // toast and finishes.
            if (size <= 1) {

                for (final Map.Entry<Integer, Boolean> entry : selectedItems.entrySet()) {
                    showToast("申请成功");
                    final Integer key = entry.getKey();
                    getContext().startActivity(MyApplicationAlreadyActivity_.intent(getContext()).dollId(key).get());
                }
                getActivity().finish();

            } else if (size > 1) {
                showToast("申请成功");
                getActivity().finish();
            }


        }

        @Override
        public void onError(Throwable error) {
            // Both flags are updated as on success, so a failed load also ends loading for this
            // screen.
            isLoaded = true;
            isLoading = false;
            Log.e("RequireShippingFragment", "onError", error);
            DebugUtils.logException(error);
        }
    };

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void goToCharge(ChargeItem item) {

        Log.i("RequireShippingFragment", "[goToCharge] " + item);
        if (item != null) {
            // Opens the charge page for the current user's token and the chosen item's id.
            UrlRouter.goToCharge(getContext(), User.currentUser().token, "" + item.id);
        }
    }
}
