/*
 * Shows the signed-in user's account screen and acts on its rows. populateViews, run once the
 * views are bound, sets the titles and fills avatar, nickname and version text from
 * User.currentUser() and the installed version name. handleClick dispatches taps by view id to
 * other screens, the agreement page, a version check or logout, and onActionClick opens sharing.
 * The version check and logout report through listener callbacks.
 */
package com.torrarix.main.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.base.TitledActivity;
import com.torrarix.main.data.enumerable.AppVersion;
import com.torrarix.main.data.enumerable.NewUserPrize;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.main.webview.WebViewActivity;
import com.torrarix.network.images.SquareDraweeView;

import unnamed.ApiUrlBuilder;
import unnamed.AndroidUtils;
import unnamed.LaunchConfigListener;
import unnamed.LaunchConfigProvider;
import unnamed.ShareEntry;
import unnamed.UserInfoProvider;
import unnamed.UserManager;
import unnamed.UserStateListener;

public class MyProfileActivity extends TitledActivity {

    protected SquareDraweeView avatarView;
    protected TextView nameText;
    protected TextView versionText;

    private LaunchConfigProvider versionChecker;
    /**
     * True while a version request is pending; set in handleClick and cleared in both
     * versionCallback methods, so taps during a request start no second one.
     */
    private boolean checkingVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionChecker = new LaunchConfigProvider();
        versionChecker.setListener(versionCallback);
    }

    protected void populateViews() {
        setTitle(R.string.my_account);
        setActionTitle(getString(R.string.share_to_get_coins));

        User user = User.currentUser();
        // A null or empty avatar or nickname leaves whatever the layout shows.
        if (!TextUtils.isEmpty(user.avatar)) {
            avatarView.setUri(Uri.parse(user.avatar));
        }
        if (!TextUtils.isEmpty(user.nickname)) {
            nameText.setText(user.nickname);
        }

        String version = AndroidUtils.getAppVersionName(this);
        // The version name gets the literal suffix " (219)" before formatting into claw_version; a
        // name of 1.2.0 becomes "1.2.0 (219)".
        versionText.setText(String.format(getString(R.string.claw_version), version + " (219)"));
    }

    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.layout_claw_coins:
                // Each destination is launched from its builder's intent without waiting for a
                // result.
                startActivity(MyCoinsActivity_.intent(this).get());
                break;
            case R.id.layout_my_doll:
                startActivity(MyDollActivity_.intent(this).get());
                break;
            case R.id.layout_my_feedback:
                startActivity(MyFeedBackActivity_.intent(this).get());
                break;
            case R.id.layout_user_agreement:
                openUserAgreement();
                break;
            case R.id.layout_version:
                if (!checkingVersion) {
                    checkingVersion = true;
                    versionChecker.fetchLaunchConfig();
                }
                break;
            case R.id.btn_logout:
                logout();
                break;

        }
    }

    @Override
    protected void onActionClick() {
        ShareEntry.share(this);
    }

    private void openUserAgreement() {
        try {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.user_agreement));
            // The page address is serverUrl() plus "/web/licence.html"; exceptions here are caught
            // and printed, so the screen stays as it is.
            intent.putExtra("url", ApiUrlBuilder.serverUrl() + "/web/licence.html");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logout() {
        UserInfoProvider userProvider = new UserInfoProvider();
        userProvider.setListener(new UserStateListener() {
            @Override
            public void onEmpty() {
                Log.i("MyProfileActivity", "[onLogoutSuccess]");
                UserManager.getInstance().logout();
                Intent intent = MainActivity_.intent(MyProfileActivity.this).get();
                intent.putExtra("intent_action", "intent_logout");
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // On error only the trace is printed; the user stays logged in locally and on this
                // screen.
                e.printStackTrace();
            }
        });
        userProvider.logout();
    }

    private LaunchConfigListener versionCallback = new LaunchConfigListener() {
        @Override
        public void onLaunchConfig(NewUserPrize userPrize, AppVersion version) {
            // The update dialog gets the returned version; the prize value is not used here.
            showUpdateDialog(version);
            checkingVersion = false;
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            // A failed check ends in the latest-version dialog rather than an error message.
            showLatestVersionDialog();
            checkingVersion = false;
        }
    };
}
