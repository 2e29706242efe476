/*
 * Wiring for MyApplicationAlreadyActivity. onCreate reads dollId, registers this class on its own
 * view notifier and sets activity_application_already. Each setContentView override fires the
 * notifier, and onViewChanged then binds the eight views and calls loadApplication. The fetch
 * therefore starts only after the views it fills are found.
 */
package com.torrarix.main.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass: reads the dollId extra, binds activity_application_already and then loads
 * the application.
 */
public final class MyApplicationAlreadyActivity_ extends MyApplicationAlreadyActivity
        implements HasViews, OnViewChangedListener {

    public static final String DOLL_ID_EXTRA = "dollId";

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration below reaches it and no other; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before super.onCreate, so dollId is already set when the parent runs.
        injectExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored; the override below then calls
        // onViewChanged through viewNotifier.
        setContentView(R.layout.activity_application_already);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view that is found.
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so setting content again binds the views again and loads again.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in the layout, because showApplication writes to these views without
        // null checks.
        image = (SquareDraweeView) hasViews.internalFindViewById(R.id.sd_applied_img);
        indexText = (TextView) hasViews.internalFindViewById(R.id.tv_applied_index);
        descText = (TextView) hasViews.internalFindViewById(R.id.tv_applied_desc);
        dateText = (TextView) hasViews.internalFindViewById(R.id.tv_applied_date);
        stateText = (TextView) hasViews.internalFindViewById(R.id.tv_applied_state);
        receiverText = (TextView) hasViews.internalFindViewById(R.id.tv_applied_receiver);
        addressText = (TextView) hasViews.internalFindViewById(R.id.tv_applied_address);
        expressText = (TextView) hasViews.internalFindViewById(R.id.tv_applied_express);
        // Loading comes last, since its callbacks write into the views bound above.
        loadApplication();
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        // Without the extra, dollId stays 0.
        if (extras != null && extras.containsKey(DOLL_ID_EXTRA)) {
            dollId = extras.getInt(DOLL_ID_EXTRA);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only dollId is refreshed; data already shown is not fetched again.
        injectExtras();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, MyApplicationAlreadyActivity_.class);
        }

        /**
         * Stored as an int extra, which injectExtras reads back with getInt.
         */
        public IntentBuilder dollId(int dollId) {
            return super.extra(DOLL_ID_EXTRA, dollId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive the result; any other context just starts the screen.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
