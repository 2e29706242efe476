/*
 * Reads the userID extra into userId, sets activity_titled as content and builds intents that
 * carry the id. initInjection reads the extras before super.onCreate, so userId is ready when
 * setContentView fires the notifier and onViewChanged calls initContent. setIntent only re-reads
 * the extras and does not call initContent again.
 */
package com.torrarix.main.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 我的联系人
 */
public final class MyFriendActivity_ extends MyFriendActivity
		implements HasViews, OnViewChangedListener {

	/**
	 * The same key is used by putUserId to write and by readIntentExtras to read, so both change
	 * together.
	 */
	public static final String USER_ID_EXTRA = "userID";
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		// Extras are read before super.onCreate, so userId is set before any content callback.
		initInjection(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_titled);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	private void initInjection(Bundle savedInstanceState) {
		readIntentExtras();
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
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

	public static MyFriendActivity_.IntentBuilder intent(Context context) {
		return new MyFriendActivity_.IntentBuilder(context);
	}

	public static MyFriendActivity_.IntentBuilder intent(Fragment supportFragment) {
		return new MyFriendActivity_.IntentBuilder(supportFragment);
	}

	private void readIntentExtras() {
		Bundle extras_ = getIntent().getExtras();
		// If the key is absent, userId keeps its previous value, which is 0 on a new instance.
		if (extras_ != null&&extras_.containsKey(USER_ID_EXTRA)) {
			userId = extras_.getInt(USER_ID_EXTRA);
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		readIntentExtras();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		initContent();
	}

	public static class IntentBuilder
			extends ActivityIntentBuilder<MyFriendActivity_.IntentBuilder> {

		private Fragment fragment;

		public IntentBuilder(Context context) {
			super(context, MyFriendActivity_.class);
		}

		public IntentBuilder(Fragment fragment) {
			super(fragment.getActivity(), MyFriendActivity_.class);
			this.fragment = fragment;
		}

		public MyFriendActivity_.IntentBuilder putUserId(int userId) {
			// Stored as an int extra, matching the getInt read in readIntentExtras.
			return super.extra(USER_ID_EXTRA, userId);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Launch order: a fragment gets the result itself, an Activity context uses
			// startActivityForResult, and any other context falls back to a plain start with no
			// result.
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode, lastOptions);
			} else if (context instanceof Activity) {
				ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
			} else {
				context.startActivity(intent, lastOptions);
			}
			return new PostActivityStarter(context);
		}
	}

}
