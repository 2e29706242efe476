/*
 * Login screen that adds a terms checkbox and a clickable agreement link to BaseLoginActivity.
 * onClick starts login only while the box is checked, passing the button id to startLogin.
 * setupViews checks the box by default and hides the WeChat button when the package named there is
 * not installed.
 */
package com.torrarix.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.webview.WebViewActivity;

import unnamed.ApiUrlBuilder;
import unnamed.AndroidUtils;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseLoginActivity {
	protected Button wechatButton;
	protected CheckBox agreeBox;
	protected TextView agreementText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected void setupViews() {
		setupAgreementText();
		agreeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Copies the agreement state into the button's selected state.
				wechatButton.setSelected(isChecked);
			}
		});
		// Set after the listener is attached, so the button starts out selected.
		agreeBox.setChecked(true);
		boolean installed = AndroidUtils.isPackageInstalled(this, "com.tencent.mm");
		wechatButton.setVisibility(installed ? View.VISIBLE : View.GONE);
	}

	private void setupAgreementText() {
		StringBuilder sb = new StringBuilder();
		sb.append("<font color=").append("#ffffff").append(">").append(getString(R.string.login_to_agree_)).append("</font>");
		// The HTML is parsed and turned back into a plain string, and the agreement span is
		// appended after it.
		agreementText.setText(Html.fromHtml(sb.toString()).toString());

		String hintStr = getString(R.string.user_agreement);
		SpannableString str = new SpannableString(hintStr);
		str.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				// Sets only the color. ClickableSpan's default underline is not applied because
				// super is not called.
				ds.setColor(getResources().getColor(R.color.color_agreement));
			}

			@Override
			public void onClick(View widget) {
				openAgreement();
			}
		}, 0, hintStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		agreementText.append(str);
		// Without LinkMovementMethod the span would receive no clicks.
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void openAgreement() {
		try {
			Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
			intent.putExtra("title", getString(R.string.user_agreement));
			// Points at the licence page on the configured server.
			intent.putExtra("url", ApiUrlBuilder.serverUrl() + "/front/licence.html");
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onClick(View v) {
		if (!agreeBox.isChecked()) {
			showToast(String.format(getString(R.string.confirm_agreement_to_login), getString(R.string.app_name)));
		} else {
			// Passes the clicked view's id, which startLogin matches against the WeChat and mobile
			// button ids.
			startLogin(v.getId());
		}
	}
}
