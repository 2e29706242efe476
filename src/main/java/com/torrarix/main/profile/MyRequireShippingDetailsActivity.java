/*
 * Shows one doll's shipping state and lets the user go on to request shipping. Each onResume fills
 * the image, serial, description and four status views from the doll field, and picks their texts
 * by logisticsStatus. A click on the action button compares a fixed cutoff with the doll's
 * createdTime through isEarlier. Only a createdTime after the cutoff opens the request screen with
 * the doll's id. The views and the doll are set by MyRequireShippingDetailsActivity_ in onCreate,
 * so both are ready before the first bindDoll.
 */
package com.torrarix.main.profile;

import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.torrarix.main.R;
import com.torrarix.main.base.TitledActivity;
import com.torrarix.main.data.enumerable.Doll;
import com.torrarix.network.images.SquareDraweeView;

import java.util.Date;

public class MyRequireShippingDetailsActivity extends TitledActivity {

    /**
     * Bound in MyRequireShippingDetailsActivity_.onViewChanged; each stays null until a layout is
     * set.
     */
    protected SquareDraweeView image;
    protected TextView indexText;
    protected TextView descText;
    protected TextView dateText;
    protected TextView stateText;
    protected TextView timeText;
    protected Button actionButton;

    /**
     * Read from the intent extra "dollDetails"; when the extra is absent it stays null and
     * bindDoll does nothing.
     */
    protected Doll doll;
    // Shipping can only be requested for dolls dated after this time
    private String cutoffTime="2017-09-30 14:00";

    /**
     * Called at the end of onViewChanged, once the views exist.
     */
    protected void initTitle() {

        setTitle(getString(R.string.require_shipping_title));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebinding on every resume refreshes the views each time the screen comes back to the
        // front.
        bindDoll();
    }

    private void bindDoll() {

        // Any exception stops the binding part way and is only printed, so the views after the
        // failing step keep their old text.
        if(doll != null) try {

            if(doll.image != null)
                image.setUri(Uri.parse(doll.image));

            // Appending an empty string turns the serial into text.
            indexText.setText(doll.serialNo+"");
            descText.setText(TextUtils.isEmpty(doll.description) ? "" : doll.description);
            // A status outside 0 to 3 matches no case, and the texts, colour and button stay as
            // they were.
            switch (doll.logisticsStatus){
                /**
                 * 0:未申请
                 1:已申请(待发货)
                 2:已发货(待收货)
                 3:已收货
                 */
                case 0: dateText.setTextColor(Color.parseColor("#FFAC12"));
                    // Status 0 never calls setClickable(false), so the button keeps the clickable
                    // state it got when the listener was attached.
                    dateText.setText(getString(R.string.delivered_no));
                    actionButton.setText(getString(R.string.btn_doll_item_apply_for));
                    stateText.setText(getString(R.string.btn_doll_item_apply_for));
                    timeText.setText(getString(R.string.require_not_shipping_deliver));
                    break;
                case 1: dateText.setTextColor(Color.parseColor("#FFAC12"));
                    dateText.setText(getString(R.string.delivered_no));
                    actionButton.setText(getString(R.string.btn_doll_item_has_apply_for));
                    stateText.setText(getString(R.string.btn_doll_item_has_apply_for));
                    // This runs after onViewChanged attached the click listener, which made the
                    // button clickable, so this later call decides the final state.
                    actionButton.setClickable(false);
                    timeText.setText(getString(R.string.require_not_shipping_deliver02));
                    break;
                case 2: dateText.setTextColor(Color.parseColor("#FFAC12"));
                    dateText.setText(getString(R.string.delivered_yes));
                    actionButton.setText(getString(R.string.btn_doll_item_has_been_shipped));
                    stateText.setText(getString(R.string.btn_doll_item_has_been_shipped));
                    actionButton.setClickable(false);
                    timeText.setText(getString(R.string.btn_doll_item_has_been_shipped));
                    break;
                // The dateText colour is not set for status 3, so it keeps the colour from the
                // layout or from an earlier bind.
                case 3:dateText.setText(getString(R.string.btn_doll_item_have_the_goods));
                    actionButton.setText(getString(R.string.btn_doll_item_have_the_goods));
                    stateText.setText(getString(R.string.btn_doll_item_have_the_goods));
                    actionButton.setClickable(false);
                    timeText.setText(getString(R.string.btn_doll_item_have_the_goods));
                    break;

            }

        } catch (Exception e) { e.printStackTrace(); }
    }


    /**
     * Reached from the listener set in onViewChanged; only the action button's id is handled.
     */
    protected void onDetailsClick(View v) {
        switch (v.getId()) {
            case R.id.btn_require_shipping_details_btn:
                try {
                    // True only when createdTime is strictly after cutoffTime. A null doll, or a
                    // time that isEarlier cannot handle, throws inside this try and is only
                    // printed.
                    boolean isEarlier= isEarlier(cutoffTime,doll.createdTime);
                    if(isEarlier){
                        startActivity(MyRequireShippingActivity_.intent(this)
                                .dollId(doll.id)
                                .get());
                        // Finishing removes this screen, so Back from the request screen skips it.
                        finish();
                    }else{
                        Toast.makeText(this,getString(R.string.tips_cannot_requre_shipping), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Returns true only when str1 is strictly before str2. Both strings are parsed with the same
     * pattern and default time zone, then compared in milliseconds. Example: str2 one minute after
     * str1 gives true, while identical strings, or a str2 earlier than str1, give false.
     */
    public static boolean isEarlier(String str1, String str2) {
        boolean earlier = false;

        Date dt1 = null;
        Date dt2 = null;
        // The pattern ends at minutes, so times are compared only to the minute.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
             dt1 = sdf.parse(str1);
             dt2 = sdf.parse(str2);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (dt1.getTime() < dt2.getTime()) {
            earlier = true;
        }
        return earlier;
    }
}
