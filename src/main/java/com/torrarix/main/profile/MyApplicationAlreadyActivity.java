/*
 * Shows the shipping record of one doll. loadApplication sets the title and asks ApiClient for the
 * record of dollId. showApplication then fills the views from three optional parts of the reply:
 * the grabbed doll, the receiver and address, and the order with its express number. The generated
 * subclass sets dollId and binds the views before it calls loadApplication.
 */
package com.torrarix.main.profile;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.base.TitledActivity;
import com.torrarix.main.profile.bean.ApplicationAlreadyBean;
import com.torrarix.network.images.SquareDraweeView;

import unnamed.ApiClient;
import unnamed.GameDataListener;

/**
 * Shipping state of a doll whose shipping was already applied for: the doll, where it goes, and
 * the tracking number once it is sent.
 */
public class MyApplicationAlreadyActivity extends TitledActivity {

    /**
     * The doll whose record is fetched; it stays 0 when no extra is given.
     */
    protected int dollId;

    protected SquareDraweeView image;
    protected TextView indexText;
    protected TextView descText;
    protected TextView dateText;
    protected TextView stateText;
    protected TextView receiverText;
    protected TextView addressText;
    protected TextView expressText;

    protected void loadApplication() {
        setTitle(R.string.applied_title);
        ApiClient client = new ApiClient();
        // The listener is set before fetchDeliveredOrReceived, which reports through it.
        client.setListener(new GameDataListener() {
            @Override
            public void onAlreadyApplied(ApplicationAlreadyBean bean) {
                showApplication(bean);
            }

            @Override
            public void onError(Throwable t) {
                // A failed load is only logged and shown as a toast; the views keep their layout
                // text.
                t.printStackTrace();
                showToastRes(R.string.applied_load_failed);
            }
        });
        client.fetchDeliveredOrReceived(dollId);
    }

    /**
     * Parts missing from the reply leave their views empty.
     */
    private void showApplication(ApplicationAlreadyBean bean) {
        if (bean == null) {
            return;
        }
        ApplicationAlreadyBean.SuccessGrabBean grab = bean.getSuccessGrab();
        if (grab != null) {
            if (!TextUtils.isEmpty(grab.getImage())) {
                image.setUri(Uri.parse(grab.getImage()));
            }
            // The doll's number is formatted into the applied_index string.
            indexText.setText(getString(R.string.applied_index, grab.getNumber()));
            descText.setText(TextUtils.isEmpty(grab.getDescription()) ? "" : grab.getDescription());
            dateText.setText(TextUtils.isEmpty(grab.getCreatedTime()) ? "" : grab.getCreatedTime());
            // 1 is applied, 2 is shipped and 3 is received; any other value, such as 0, leaves
            // stateText as it is.
            switch (grab.getLogisticsStatus()) {
                case 1:
                    stateText.setText(R.string.btn_doll_item_has_apply_for);
                    break;
                case 2:
                    stateText.setText(R.string.btn_doll_item_has_been_shipped);
                    break;
                case 3:
                    stateText.setText(R.string.btn_doll_item_have_the_goods02);
                    break;
            }
        }
        ApplicationAlreadyBean.SendExpressBean express = bean.getSendExpress();
        if (express != null) {
            receiverText.setText(getString(R.string.applied_receiver,
                    express.getReceiverName(), express.getReceiverMobile()));
            // An empty address clears the view rather than showing null.
            addressText.setText(TextUtils.isEmpty(express.getReceiverAddress()) ? "" : express.getReceiverAddress());
        }
        ApplicationAlreadyBean.OrderBean order = bean.getOrder();
        // The express line appears only once the order has a tracking number.
        if (order != null && !TextUtils.isEmpty(order.getExpressNumber())) {
            expressText.setText(getString(R.string.applied_express, order.getExpressNumber()));
        }
    }
}
