/*
 * Settings screen that opens the user agreement page, checks for an app update, opens feedback and
 * logs out. Clicks arrive through handleClick. The update check runs through LaunchConfigProvider
 * with updateCallback as its listener; checkingUpdate is set when a check is requested and cleared
 * in either callback, so taps start at most one check at a time. Logout asks the server first, and
 * only clears the local session and returns to MainActivity_ when that call succeeds.
 */
package com.torrarix.main.profile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.base.TitledActivity;
import com.torrarix.main.data.enumerable.AppVersion;
import com.torrarix.main.data.enumerable.NewUserPrize;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.main.webview.WebViewActivity;

import unnamed.ApiCallback;
import unnamed.ApiUrlBuilder;
import unnamed.ClawRecordPresenter;
import com.umeng.analytics.MobclickAgent;
import unnamed.AndroidUtils;
import unnamed.UserManager;
import unnamed.LaunchConfigListener;
import unnamed.LaunchConfigProvider;

public class MyProfileSettingActivity extends TitledActivity {

    private static final String TAG = MyProfileSettingActivity.class.getSimpleName();

    protected TextView versionText;

    private LaunchConfigProvider updateChecker;
    /**
     * True while a launch-config request is in flight; taps on the version row are ignored until a
     * callback clears it.
     */
    private boolean checkingUpdate;

    /**
     * Both callbacks clear checkingUpdate after showing their dialog; a failed request shows the
     * latest-version dialog rather than an error.
     */
    private LaunchConfigListener updateCallback = new LaunchConfigListener() {
        @Override
        public void onLaunchConfig(NewUserPrize prize, AppVersion appVersion) {
            showUpdateDialog(appVersion);
            checkingUpdate = false;
        }

        @Override
        public void onError(Throwable throwable) {
            throwable.printStackTrace();
            showLatestVersionDialog();
            checkingUpdate = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // updateChecker is only set here, so handleClick relies on onCreate having run first.
        updateChecker = new LaunchConfigProvider();
        updateChecker.setListener(updateCallback);
    }

    /**
     * Dispatches on the clicked view's id; ids not listed here do nothing.
     */
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.layout_user_agreement:
                openUserAgreement();
                break;
            case R.id.layout_version:
                if (!checkingUpdate) {
                    checkingUpdate = true;
                    updateChecker.fetchLaunchConfig();
                }
                break;
            case R.id.btn_logout:
                logout();
                break;
            case R.id.layout_my_feedback:
                startActivity(MyFeedBackActivity_.intent(this).get());
                break;
            default:
                break;
        }
    }

    protected void initTitle() {
        setTitle(R.string.my_profile_setting);
        // Requires versionText to be bound already. For a version name of 1.2.0, the argument
        // passed to the claw_version format is "1.2.0 (580)".
        versionText.setText(String.format(getString(R.string.claw_version), AndroidUtils.getAppVersionName(this) + " (580)"));
    }

    private void openUserAgreement() {
        try {
            Intent intent = new Intent(MyProfileSettingActivity.this, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.user_agreement));
            // The agreement URL is the ApiUrlBuilder server base plus a fixed page path; any
            // exception while starting the web view is only printed.
            intent.putExtra("url", ApiUrlBuilder.serverUrl() + "/jsm-front/licence.html");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logout() {
        ClawRecordPresenter logoutChecker = new ClawRecordPresenter();
        logoutChecker.setCallback(new ApiCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "[onLogoutSuccess]");
                MobclickAgent.onEvent(MyProfileSettingActivity.this, "LOGOUT");
                // The local session is cleared before MainActivity_ is started.
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity_ in
                // the task, and finish closes this screen.
                UserManager.getInstance().logout();
                Intent intent = MainActivity_.intent(MyProfileSettingActivity.this).get();
                intent.putExtra("intent_action", "intent_logout");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // On failure no local state changes and the user stays on this screen.
                e.printStackTrace();
            }
        });
        logoutChecker.logout();
    }

}
