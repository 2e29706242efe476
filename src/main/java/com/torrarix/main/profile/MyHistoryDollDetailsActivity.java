/*
 * Shows the details of one claw grab and its complaint status, and opens a web page for filing a
 * complaint. onCreate builds the presenter and hooks up the shared callback, so it has to run
 * before initContent or onRestart use the presenter. initContent asks the presenter for the record
 * and the complaint of grabId. Each successful result is stored in complaint and drawn by
 * bindComplaint. onRestart asks for the complaint again so the status shown is fresh.
 */
package com.torrarix.main.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.base.TitledActivity;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.profile.bean.ComplaintBean;
import com.torrarix.main.webview.WebViewActivity;
import com.torrarix.network.images.SquareDraweeView;

import unnamed.ApiCallback;
import unnamed.ChannelUtil;
import unnamed.ClawRecordPresenter;
import unnamed.DeviceIdUtil;
import unnamed.ErrorReporter;
import unnamed.AndroidUtils;

public class MyHistoryDollDetailsActivity extends TitledActivity {

    private static final String TAG = MyHistoryDollDetailsActivity.class.getSimpleName();

    /**
     * Grab id used for both presenter loads and the complaint page URL.
     */
    protected int grabId;

    protected SquareDraweeView thumbnailView;

    protected TextView indexView;

    protected TextView descView;

    protected TextView dateView;

    protected TextView resultView;

    protected Button complaintButton;

    protected TextView justificationView;

    protected TextView resultsView;

    protected LinearLayout complaintLayout;

    /**
     * Latest bean from the callback; null until the first success, and bindComplaint draws nothing
     * while it is null.
     */
    protected ComplaintBean complaint;

    protected ClawRecordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ClawRecordPresenter();
        presenter.setCallback(callback);
    }

    /**
     * Loads the record and the complaint for the current grabId; results come back through the
     * callback.
     */
    protected void initContent() {
        setTitle(R.string.claw_details);
        presenter.loadRecord(grabId);
        presenter.loadComplaint(grabId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the complaint web page restarts this activity, so the status is loaded
        // again.
        presenter.loadComplaint(grabId);
    }

    /**
     * The doll info and its object are used without null checks; only the image URL and the
     * complaint info are checked.
     */
    private void bindComplaint(){
        if(complaint != null){
            if(complaint.getDollInfo().getObj().getImgUrl() != null)
                thumbnailView.setUri(Uri.parse(complaint.getDollInfo().getObj().getImgUrl()));
            // TextUtils.isEmpty is true for null as well as "", so a missing name shows as blank
            // text.
            indexView.setText((TextUtils.isEmpty(complaint.getDollInfo().getObj().getDollName())) ? "" : complaint.getDollInfo().getObj().getDollName());
            descView.setText((TextUtils.isEmpty(complaint.getDollInfo().getObj().getImgDescription())) ? "" : complaint.getDollInfo().getObj().getImgDescription());
            dateView.setText((TextUtils.isEmpty(complaint.getDollInfo().getGrabTime())) ? "" : complaint.getDollInfo().getGrabTime());

            // Only 0 counts as a failed grab; any other value, such as 1 or -1, shows success.
            if(complaint.getDollInfo().getGrabResult() == 0){
                resultView.setText(getString(R.string.history_doll_fail));
            }else{
                resultView.setText(getString(R.string.history_doll_succeed));
            }

            // Status 1 shows the user's complaint with a fixed results string, and 2 shows the
            // server's response. Both disable the button. Any other status leaves the button and
            // layout unchanged.
            switch (complaint.getDollInfo().getComplainStatus()){
                case 1:
                    complaintButton.setText(R.string.history_btn_already_complaint);
                    complaintButton.setClickable(false);
                    if(complaint.getComplainInfo() != null) {
                        complaintLayout.setVisibility(View.VISIBLE);
                        justificationView.setText(complaint.getComplainInfo().getComplainInfo());
                        resultsView.setText(getString(R.string.complaint_results));
                    }
                    break;
                case 2:
                    complaintButton.setText(R.string.history_btn_already_complaint);
                    complaintButton.setClickable(false);
                    if(complaint.getComplainInfo() != null) {
                        complaintLayout.setVisibility(View.VISIBLE);
                        justificationView.setText(complaint.getComplainInfo().getComplainInfo());
                        resultsView.setText(complaint.getComplainInfo().getResponse());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    protected void openComplaintWeb(){
        try {
            // The query carries the user token, grab id, device id, app version and channel, each
            // filled in through %s.
            final String url = String.format("https://www.dollgame.example:8080/complain/complain.html?zauth=%s&grabId=%s&os=android&did=%s&appv=%s&ch=%s",
                    User.currentUser().token, grabId, DeviceIdUtil.getDeviceId(this), AndroidUtils.getAppVersionName(this), ChannelUtil.getChannel(this));

            Intent intent = new Intent(MyHistoryDollDetailsActivity.this, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.complain));
            intent.putExtra("url", url);
            Log.e(TAG, "[complain] >>> grabId=" + grabId);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected ApiCallback callback = new ApiCallback() {
        @Override
        public void onComplete() {

        }

        @Override
        public void onSuccess(ComplaintBean complaintBean) {
            complaint = complaintBean;
            bindComplaint();
        }

        @Override
        public void onError(Throwable t) {
            t.printStackTrace();
            // Errors are printed and reported but leave complaint and the views as they were.
            ErrorReporter.report(t);
        }
    };
}
