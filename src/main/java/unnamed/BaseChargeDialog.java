/*
 * Shows a charge menu in a transparent, title-less dialog whose list is filled by a charge-menu
 * request. It closes on the cancel button, on a tap outside the panel when allowed, or after a
 * ChargeItemHolder event arrives on the EventBus. A subclass must bind the view fields and then
 * call setupViews. title, canceledOnTouchOutside and cancelable must be set before onCreateDialog
 * reads them. The instance is registered on the bus from onCreate until onDestroy.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.ChargeItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseChargeDialog extends android.support.v4.app.DialogFragment {
    // views
    protected RelativeLayout mainView;
    protected RelativeLayout operationLayout;
    protected TextView titleView;
    protected RecyclerView chargeList;
    protected Button cancelButton;

    private ObservableListAdapter adapter;
    private View.OnClickListener dismissListener;
    private ChargeListener chargeListener;

    // parameters
    protected String title;
    /**
     * Defaults to true. onCreateDialog passes it to the dialog, and onButtonClick checks it again
     * for taps on main_view.
     */
    protected boolean canceledOnTouchOutside = true;
    protected boolean cancelable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so this check keeps a
        // repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(cancelable);
        // set background color to transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The panel is 60dp narrower than the screen: if dpToPx(60f) gives 180 px on a 1080 px
            // screen, the width is 900 px. The window itself fills the screen, so main_view covers
            // the area around the panel.
            int width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(60f);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) operationLayout.getLayoutParams();
            params.width = width;

            // fullscreen
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            // A failure here, such as operationLayout still being null before binding, is only
            // printed and the default sizes stay.
            e.printStackTrace();
        }
    }

    /**
     * Must run after the view fields are bound, because both steps use them. A null or empty title
     * leaves the layout's own text.
     */
    protected void setupViews() {
        initChargeList();
        if (!TextUtils.isEmpty(title)) {//标题
            titleView.setText(title);
        }
    }

    private void initChargeList() {
        chargeList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ObservableListAdapter();
        adapter.register(ChargeItem.class, new ChargeItemViewFactory());
        chargeList.setAdapter(adapter);
        // 获取充值列表
        ApiClient client = new ApiClient();
        // The list stays empty until the request answers. A null item list is ignored and an error
        // is only printed, so in both cases the dialog shows no items.
        client.setListener(new GameDataListener() {
            @Override
            public void onItemsLoaded(ItemList itemList) {
                if (itemList != null) {
                    adapter.setItems(itemList);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
        client.fetchChargeMenu(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onClick(null);
        }
    }

    protected void onButtonClick(View view) {
        // main_view closes the dialog only when outside taps are allowed, btn_cancel always closes
        // it, and any other id does nothing. Exceptions from dismiss are printed so a click never
        // crashes.
        switch (view.getId()) {
            //这是点击非弹框区域，是否关闭的处理
            case R.id.main_view:
                if (canceledOnTouchOutside) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btn_cancel:
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread for each ChargeItemHolder posted while this dialog is
     * registered. The listener gets the item only when both are non-null, but the dialog closes in
     * every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChargeItemHolder holder) {
        // charge
        if (holder.chargeItem != null && chargeListener != null) {
            chargeListener.goToCharge(holder.chargeItem);
        }
        try {
            dismiss();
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

    public void setChargeListener(ChargeListener chargeListener) {
        this.chargeListener = chargeListener;
    }
}
