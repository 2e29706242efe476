package com.torrarix.main.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.R;

import unnamed.ActivityIntentBuilder;
import unnamed.HasViews;
import unnamed.OnViewChangedListener;
import unnamed.ViewBindingHelper;

/**
 * 我的金币
 */
public final class MyCoinsRecordActivity_ extends MyCoinsRecordActivity
		implements HasViews, OnViewChangedListener {

	private final ViewBindingHelper viewNotifier = new ViewBindingHelper();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ViewBindingHelper previousNotifier = ViewBindingHelper.replaceNotifier(viewNotifier);
		initInjection(savedInstanceState);
		super.onCreate(savedInstanceState);
		ViewBindingHelper.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_coins_record);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	private void initInjection(Bundle savedInstanceState) {
		ViewBindingHelper.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewNotifier.notifyViewChanged((HasViews) this);
	}

	public static MyCoinsRecordActivity_.IntentBuilder intent(Context context) {
		return new MyCoinsRecordActivity_.IntentBuilder(context);
	}

	public static MyCoinsRecordActivity_.IntentBuilder intent(Fragment supportFragment) {
		return new MyCoinsRecordActivity_.IntentBuilder(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		initContent();
	}

	public static class IntentBuilder extends ActivityIntentBuilder<MyCoinsRecordActivity_.IntentBuilder> {

		private Fragment fragment;

		public IntentBuilder(Context context) {
			super(context, MyCoinsRecordActivity_.class);
		}

		public IntentBuilder(Fragment fragment) {
			super(fragment.k(), MyCoinsRecordActivity_.class);
			this.fragment = fragment;
		}
	}

}
