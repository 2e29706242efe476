/*
 * Binds the history-doll screen to activity_history_doll and offers intent builders to launch it.
 * initInjection registers with the private notifier before super.onCreate. setContentView then
 * fires the notifier, onViewChanged calls initContent, and the history fragment is created there.
 * Because every setContentView overload notifies, setting content a second time would run
 * initContent again and replace the fragment.
 */
package com.torrarix.main.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.R;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * My History Doll
 */
public final class MyHistoryDollActivity_ extends MyHistoryDollActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This notifier is current only during super.onCreate; restoring the previous one keeps
		// registrations made later elsewhere off it.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		initInjection(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_history_doll);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	private void initInjection(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// The layout has to be in place before notifying, because initContent puts the fragment
		// into it.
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

	/**
	 * Builders start this screen either from any context or from a support fragment.
	 */
	public static MyHistoryDollActivity_.IntentBuilder intent(Context context) {
		return new MyHistoryDollActivity_.IntentBuilder(context);
	}

	public static MyHistoryDollActivity_.IntentBuilder intent(Fragment supportFragment) {
		return new MyHistoryDollActivity_.IntentBuilder(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		initContent();
	}

	public static class IntentBuilder extends ActivityIntentBuilder<MyHistoryDollActivity_.IntentBuilder> {

		private Fragment fragment;

		public IntentBuilder(Context context) {
			super(context, MyHistoryDollActivity_.class);
		}

		public IntentBuilder(Fragment fragment) {
			super(fragment.getActivity(), MyHistoryDollActivity_.class);
			this.fragment = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
		    // A fragment launch sends the result to the fragment. A context that is not an
		    // Activity gets a plain start, and the request code is dropped.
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
