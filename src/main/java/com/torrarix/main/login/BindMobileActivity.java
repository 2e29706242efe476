/*
 * Phone-number screen with two modes set by platform. "mobile" logs in with an SMS code, and
 * "wechat" binds a number to the passed token. BindMobileActivity_ assigns the view fields before
 * setupViews runs. requestCode asks presenter for an SMS code, and submitBind sends the number and
 * code. The presenter answers through callback, which either starts the resend countdown or
 * returns RESULT_OK with the user and platform to the caller.
 */
package com.torrarix.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.base.BaseActivity;
import com.torrarix.main.data.enumerable.User;

import unnamed.AndroidUtils;
import unnamed.PhoneNumberWatcher;
import unnamed.UserInfoProvider;
import unnamed.UserStateListener;
import unnamed.WorkerThreads;

/**
 * 绑定手机号页面
 */
public class BindMobileActivity extends BaseActivity {
	protected RelativeLayout rootLayout;
	protected ImageView backButton;
	protected TextView titleText;
	protected EditText mobileInput;
	protected EditText codeInput;
	protected Button sendCodeButton;
	protected Button bindButton;
	protected String token;
	/**
	 * Used when no platform extra is given.
	 */
	protected String platform = "mobile";

	private boolean sendingCode;
	private boolean binding;
	/**
	 * Seconds left before a code can be resent; reset to 60 each time a code is sent.
	 */
	private int countdownSeconds = 60;
	private UserInfoProvider presenter;
	private UserStateListener callback = new UserStateListener() {
		// SMS login result, returned with platform "mobile".
		@Override
		public void onLoginSuccess(User user) {
			dismissProgress();
			Intent intent = new Intent();
			intent.putExtra("user", (Parcelable) user);
			intent.putExtra("platform", "mobile");
			setResult(RESULT_OK, intent);
			finish();
		}

		// Binding result, returned with platform "wechat".
		@Override
		public void onUserUpdated(User user) {
			dismissProgress();
			Intent intent = new Intent();
			intent.putExtra("user", (Parcelable) user);
			intent.putExtra("platform", "wechat");
			setResult(RESULT_OK, intent);
			finish();
		}

		@Override
		public void onLogout() {
			// 验证码发送成功, 开始倒计时
			sendCodeButton.setEnabled(false);
			countdownSeconds = 60;
			sendCodeButton.setText(getString(R.string.time_left) + String.valueOf(countdownSeconds));
			startCountdown(sendCodeButton);
			codeInput.requestFocus();
		}

		@Override
		public void onError(Throwable t) {
			t.printStackTrace();
			dismissProgress();
			showToastRes(R.string.error_captcha);
			// Clears the code so a fresh one must be entered.
			codeInput.setText("");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new UserInfoProvider();
		presenter.setListener(callback);
	}

	protected void setupViews() {
		titleText.setText(R.string.bind_mobile);
		mobileInput.addTextChangedListener(new PhoneNumberWatcher(mobileInput) {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
			}
		});
		WorkerThreads.postDelayed(new Runnable() {
			@Override
			public void run() {
				AndroidUtils.showSoftInput(BindMobileActivity.this, mobileInput);
			}
		}, 300);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Returns RESULT_CANCELED with no data, which BaseLoginActivity reports as a failed login.
		setResult(RESULT_CANCELED);
		finish();
	}

	protected void handleClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				onBackPressed();
				break;
			case R.id.btn_code:
				requestCode();
				break;
			case R.id.btn_bind:
				submitBind();
				break;
		}
	}

	/**
	 * Each run waits 1 s, decrements the count and reschedules itself. From 60 the label reads 59
	 * after 1 s and 0 after 60 s; at 61 s the button is re-enabled with the resend text.
	 */
	private void startCountdown(final Button button) {
		WorkerThreads.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (countdownSeconds > 0) {
					countdownSeconds--;
					button.setText(getString(R.string.time_left) + String.valueOf(countdownSeconds));
					button.setSelected(true);
					button.setEnabled(false);
					startCountdown(button);
				} else {
					button.setText(R.string.resend_captcha);
					button.setSelected(false);
					button.setEnabled(true);
				}
			}
		}, 1000);
	}

	private void requestCode() {
		if (sendingCode) {
			return;
		}
		sendingCode = true;
		// Spaces are stripped first, so "123 4567 8901" counts as 11 characters.
		String mobile = mobileInput.getText().toString().replaceAll(" ", "");
		if (mobile.length() != 11) {
			showToastRes(R.string.input_valid_mobile);
			sendingCode = false;
		} else {
			presenter.sendSmsCode(mobile);
			// The flag is cleared on both branches before the method returns.
			sendingCode = false;
		}
	}

	private void submitBind() {
		if (binding) {
			return;
		}
		binding = true;
		String mobile = mobileInput.getText().toString().replaceAll(" ", "");
		String code = codeInput.getText().toString().trim();
		if (mobile.length() != 11) {
			showToastRes(R.string.input_valid_mobile);
			binding = false;
		} else if (code.length() != 4) {
			showToastRes(R.string.input_valid_sms_code);
			binding = false;
		} else {
			showProgress(getString(R.string.login_loading));
			// Only "wechat" and "mobile" send a request, and the answer arrives in callback.
			switch (platform) {
				case "wechat":
					presenter.bindMobile(mobile, code, token);
					break;
				case "mobile":
					presenter.loginBySms(mobile, code);
					break;
			}
			binding = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Uses rootLayout to hide the keyboard.
		AndroidUtils.hideSoftInput(this, rootLayout);
	}
}
