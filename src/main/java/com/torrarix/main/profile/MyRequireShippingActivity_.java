/*
 * Adds extras loading, layout setup and a launch builder to the shipping screen. onCreate reads
 * the 'dollId' extra, registers this activity on its own notifier, runs the parent's onCreate and
 * then sets activity_titled; the resulting onViewChanged binds no views and only calls
 * showShippingFragment. IntentBuilder.dollId writes the key that loadExtras reads.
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
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class MyRequireShippingActivity_ extends MyRequireShippingActivity implements HasViews, OnViewChangedListener {

    /**
     * Name of the extra that loadExtras and IntentBuilder.dollId use as a literal.
     */
    public static final String DOLL_ID_EXTRA = "dollId";

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewInjector becomes current so the registration in initInjector lands on it, and the
        // earlier notifier is restored after super.onCreate.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewInjector);
        this.initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // This call triggers onViewChanged and hence the fragment; any later setContentView call
        // would replace the fragment again.
        this.setContentView(R.layout.activity_titled);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    private void initInjector(Bundle savedInstanceState) {
        // Extras are loaded first, so dollId is set before the fragment is built in onViewChanged.
        this.loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged(this);
    }

    public static MyRequireShippingActivity_.IntentBuilder intent(Context context) {
        return new MyRequireShippingActivity_.IntentBuilder(context);
    }

    public static MyRequireShippingActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new MyRequireShippingActivity_.IntentBuilder(supportFragment);
    }

    private void loadExtras() {
        Bundle args = this.getIntent().getExtras();
        // Without the key, dollId keeps its value, 0 on first load, and the fragment is built with
        // 0.
        if(args != null && args.containsKey("dollId")) {
            this.dollId = args.getInt("dollId");
        }

    }

    @Override
    public void setIntent(Intent newIntent) {
        // New intents read dollId again, but the fragment is built only when content is set, so a
        // new value does not reach the fragment already shown.
        super.setIntent(newIntent);
        this.loadExtras();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.showShippingFragment();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<MyRequireShippingActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyRequireShippingActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MyRequireShippingActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment first so the result reaches it; an Activity context goes through
            // ActivityCompat with the request code; other contexts start with no request code, so
            // no result comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public MyRequireShippingActivity_.IntentBuilder dollId(int dollId) {
            return super.extra("dollId", dollId);
        }
    }
}
