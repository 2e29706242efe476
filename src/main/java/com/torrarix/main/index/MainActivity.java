package com.torrarix.main.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torrarix.main.R;
import com.torrarix.main.base.BaseActivity;
import com.torrarix.main.data.enumerable.User;

import unnamed.InjectedIndexFragment;
import unnamed.UrlRouter;
import unnamed.WeakContextRouter2;

/**
 * Launcher screen (singleTop): hosts the home list. A signed-out user, or an "intent_action" extra
 * of "intent_logout", is sent to the login screen instead.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = User.currentUser();
        if (isLogout(getIntent()) || TextUtils.isEmpty(user.uid) || TextUtils.isEmpty(user.token)) {
            openLogin();
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_main_container, InjectedIndexFragment.builder().build())
                    .commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (isLogout(intent)) {
            openLogin();
        }
    }

    private static boolean isLogout(Intent intent) {
        return "intent_logout".equals(intent.getStringExtra("intent_action"));
    }

    private void openLogin() {
        UrlRouter.route(UrlRouter.getLoginUri(), new WeakContextRouter2(this));
        finish();
    }
}
