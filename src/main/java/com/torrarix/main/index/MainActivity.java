package com.torrarix.main.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torrarix.main.R;
import com.torrarix.main.base.BaseActivity;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.neteasyim.enumearable.VoiceCallEntity;

import unnamed.InjectedIndexFragment;
import unnamed.UrlRouter;
import unnamed.VoiceCallManager;
import unnamed.VoiceCallNavigator;
import unnamed.ContextRouter;

/**
 * Launcher screen (singleTop): hosts the home list. A signed-out user, or an "intent_action" extra
 * of "intent_logout", is sent to the login screen instead; one of "intent_voice_call" opens the
 * call in progress.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = User.currentUser();
        // Checked before the fragment is added, so a signed-out start never builds the home list.
        if (isLogout(getIntent()) || TextUtils.isEmpty(user.uid) || TextUtils.isEmpty(user.token)) {
            openLogin();
            return;
        }
        // After a recreate, the fragment manager restores the existing fragment. Adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_main_container, InjectedIndexFragment.builder().build())
                    .commit();
        }
        openVoiceCall(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see this one rather than the
        // launch intent.
        setIntent(intent);
        // Unlike in onCreate, no return follows, so openVoiceCall still runs. It acts only on
        // "intent_voice_call", which a logout intent does not carry.
        if (isLogout(intent)) {
            openLogin();
        }
        openVoiceCall(intent);
    }

    /**
     * The call screens send "intent_voice_call" once a call is accepted: the call in progress
     * opens on its own screen.
     */
    private void openVoiceCall(Intent intent) {
        VoiceCallEntity call = VoiceCallManager.getInstance().getCurrentCall();
        // Needs both the action and a call still held by VoiceCallManager. With no current call,
        // nothing opens.
        if ("intent_voice_call".equals(intent.getStringExtra("intent_action")) && call != null) {
            VoiceCallNavigator.openVoiceCall(this, call);
        }
    }

    private static boolean isLogout(Intent intent) {
        return "intent_logout".equals(intent.getStringExtra("intent_action"));
    }

    private void openLogin() {
        UrlRouter.route(UrlRouter.getLoginUri(), new ContextRouter(this));
        finish();
    }
}
