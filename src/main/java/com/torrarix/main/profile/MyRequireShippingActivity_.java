package com.torrarix.main.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.R;

import unnamed.IntentBuilderBase;
import unnamed.ViewBinder;
import unnamed.ViewChangeListener;
import unnamed.ViewFinder;

/**
 * Reads dollId before the base onCreate, then shows the shipping fragment inside activity_titled.
 */
public final class MyRequireShippingActivity_ extends MyRequireShippingActivity implements ViewFinder, ViewChangeListener {

    public static final String DOLL_ID_EXTRA = "dollId";

    private final ViewBinder viewInjector = new ViewBinder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own binder is current only while loading extras, registering and running the base
        // onCreate.
        ViewBinder previousViewBinder = ViewBinder.swapBinder(viewInjector);
        this.initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewBinder.swapBinder(previousViewBinder);
        // Setting the layout triggers onViewChanged, which replaces the fragment; dollId is
        // already loaded by then.
        this.setContentView(R.layout.activity_titled);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    private void initInjector(Bundle savedInstanceState) {
        // Extras are read before the listener registration, so dollId is set before any binding
        // callback.
        this.loadExtras();
        ViewBinder.registerListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewInjector.bindViews(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.bindViews(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.bindViews(this);
    }

    public static MyRequireShippingActivity_.IntentBuilder intent(Context context) {
        return new MyRequireShippingActivity_.IntentBuilder(context);
    }

    public static MyRequireShippingActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new MyRequireShippingActivity_.IntentBuilder(supportFragment);
    }

    private void loadExtras() {
        Bundle args = this.getIntent().getExtras();
        // A missing key leaves dollId at 0.
        if(args != null && args.containsKey("dollId")) {
            this.dollId = args.getInt("dollId");
        }

    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent reloads dollId; the fragment shown already is not rebuilt here.
        this.loadExtras();
    }

    @Override
    public void onViewChanged(ViewFinder viewFinder) {
        this.showShippingFragment();
    }

    public static class IntentBuilder extends IntentBuilderBase<MyRequireShippingActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyRequireShippingActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.k(), MyRequireShippingActivity_.class);
            this.fragment = fragment;
        }

        /**
         * The key matches the one read in loadExtras.
         */
        public MyRequireShippingActivity_.IntentBuilder putDollId(int dollId) {
            return super.extra("dollId", dollId);
        }
    }
}
