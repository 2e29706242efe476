/*
 * Base login screen that starts either SMS login or WeChat login and finishes both the same way.
 * startLogin picks the flow from a button id. The mobile flow, and a WeChat user who needs a phone
 * number, open BindMobileActivity_ with request code 1, and the result returns in
 * onActivityResult. Both paths end in onLoginSuccess, which hands the user to UserManager and,
 * once that succeeds, opens the main screen and finishes. WeChat failures arrive as a
 * WxLoginFailedEvent through EventBus, which is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.torrarix.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.torrarix.main.R;
import com.torrarix.main.base.BaseActivity;
import com.torrarix.main.data.enumerable.User;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ActivityCallback;
import unnamed.DebugUtils;
import unnamed.HadesAppUtil;
import unnamed.MessageDispatcher;
import org.greenrobot.eventbus.EventBus;
import unnamed.SharedPrefManager;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserEventListener;
import unnamed.UserInfoProvider;
import unnamed.UserManager;
import unnamed.UserStateListener;
import unnamed.UrlRouter;
import unnamed.WeChatLoginProvider;
import unnamed.ContextRouter;
import unnamed.WorkerThreads;
import unnamed.WxLoginFailedEvent;

/**
 * 用户登陆页面
 */
public class BaseLoginActivity extends BaseActivity {

	protected UserInfoProvider presenter;
	private ActivityCallback loginProvider;
	/**
	 * Overrides no callbacks, so nothing here reacts to presenter events.
	 */
	protected UserStateListener loginCallback = new UserStateListener() {

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new UserInfoProvider();
		presenter.setListener(loginCallback);
		// EventBus throws when a subscriber registers twice, and this check avoids that.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("BaseLoginActivity", "[onActivityResult] requestCode = " + requestCode + ";\t" + "resultCode = " + resultCode + ";\t" + "data = " + data);
		switch (requestCode) {
			case 1:
				// Anything other than RESULT_OK with an Intent ends in the failure toast. That
				// includes BindMobileActivity's back press, which sets RESULT_CANCELED.
				if (resultCode == RESULT_OK && data != null) {
					final User user = data.getParcelableExtra("user");
					String platform = data.getStringExtra("platform");
					onLoginSuccess(user);
				} else {
					dismissProgress();
					showToastRes(R.string.login_failure);
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void onLoginSuccess(final User user) {
		Log.i("BaseLoginActivity", " [loginSuccess] [onSuccess] > " + user);
		UserManager.getInstance().login(user, new UserManager.LoginCallback() {
			@Override
			public void onSuccess() {
				// Runs after UserManager accepts the user. Only the UI steps are posted to the
				// main thread, whichever thread calls onSuccess.
				HadesAppUtil.checkSocketConnection(BaseLoginActivity.this);
				MessageDispatcher.init();
				WorkerThreads.postToMainThread(new Runnable() {
					@Override
					public void run() {
						dismissProgress();
						showToastRes(R.string.login_success);
						// The main screen opens before finish, so no login screen is left to
						// return to.
						UrlRouter.route(UrlRouter.getMainUri(), new ContextRouter(BaseLoginActivity.this));
						finish();
					}
				});
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		if (loginProvider instanceof WeChatLoginProvider) {
			((WeChatLoginProvider) loginProvider).release();
		}
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(WxLoginFailedEvent event) {
		// Removing the sticky copy stops it from being delivered again on a later registration.
		EventBus.getDefault().removeStickyEvent(event);
		dismissProgress();
	}

	/**
	 * 显示登陆页面
	 *
	 * @param id 登陆方式
	 */
	protected void startLogin(int id) {
		String platform = "";
		// Cleared first, so an id matching neither button leaves no provider and launches nothing.
		loginProvider = null;
		switch (id) {
			case R.id.btn_wx_login:
				platform = "wechat";
				loginProvider = WeChatLoginProvider.getInstance();
				break;
			case R.id.btn_mobile_login:
				platform = "mobile";
				break;
		}
		SharedPrefManager.getInstance().putString("login_platform", platform);
		if (platform.equals("mobile")) {
			startActivityForResult(BindMobileActivity_.intent(this)
					.withPlatform("mobile").get(), 1);
		} else if (loginProvider != null) {
			showProgress(getString(R.string.login_loading));
			loginProvider.setUserEventListener(new UserEventListener() {
				@Override
				public void onUserEvent(User user, boolean needsMobileBinding) {
					// LoginEvent success
					if (user != null && !TextUtils.isEmpty(user.uid) && !TextUtils.isEmpty(user.token)) {
						// Passes the WeChat token on so BindMobileActivity can bind the phone
						// number to that account.
						if (needsMobileBinding) {
							startActivityForResult(BindMobileActivity_.intent(BaseLoginActivity.this)
									.withPlatform("wechat")
									.withToken(user != null ? user.token : "")
									.get(), 1);
						} else {
							onLoginSuccess(user);
						}
					} else {
						dismissProgress();
						showToastRes(R.string.login_failure);
					}
				}

				@Override
				public void onWarning(String call, Throwable e) {
					Log.i("BaseLoginActivity", "[onInfoError] " + call, e);
					DebugUtils.logException(new Exception("[onInfoError] " + call));
					DebugUtils.logException(e);
					dismissProgress();
					showToastRes(R.string.login_failure);
				}

				@Override
				public void onJsonEvent(String key, JSONObject value) {
					loginProvider.onActivityResumed(BaseLoginActivity.this);
				}
			});
			loginProvider.onActivityPaused(this);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
