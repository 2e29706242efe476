/*
 * Sets up and launches the share screen. onCreate registers this activity on its own notifier;
 * setContentView with the titled layout then notifies it. onViewChanged calls initTitle, which
 * sets the title and inserts the share fragment. IntentBuilder starts this class from either a
 * context or a support fragment.
 */
package com.torrarix.main.profile;

import android.app.Activity;
import android.content.Context;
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

public final class ShareActivity_ extends ShareActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets injectExtras, so the registration lands on viewInjector and
        // not on whichever notifier was current before.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // initTitle runs from this call's notification, after the layout is in place.
        setContentView(R.layout.activity_titled);
    }

    @Override public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }

    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change runs initTitle again, which replaces the share fragment with a new
        // one.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    public static ShareActivity_.IntentBuilder intent(Context context) {
        return new ShareActivity_.IntentBuilder(context);
    }

    public static ShareActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ShareActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No views are looked up here; only the title and fragment setup runs.
        initTitle();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ShareActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            // Uses the fragment's host activity as context, so getActivity must not return null at
            // this point.
            super(fragment.getActivity(), ShareActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment launch is tried first so results go to the fragment. A context that is
            // not an Activity cannot receive a result and starts the activity without one.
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
