package com.torrarix.main.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.R;

import unnamed.HasViews;
import unnamed.OnViewChangedListener;
import unnamed.ViewBindingHelper;

/**
 * Sets the shared titled layout, whose fragment container is then filled by initTitle.
 */
public final class ShareActivity_ extends ShareActivity implements HasViews, OnViewChangedListener {
    private final ViewBindingHelper viewInjector = new ViewBindingHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper is swapped in so view injection during super.onCreate targets this activity,
        // then the previous one is restored.
        ViewBindingHelper previousViewInjector = ViewBindingHelper.swap(viewInjector);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewBindingHelper.swap(previousViewInjector);
        // bindViews runs after this call, which then calls onViewChanged and so initTitle.
        setContentView(R.layout.activity_titled);
    }

    @Override public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }

    /**
     * No extras are read; the activity is only registered for view-change callbacks.
     */
    private void injectExtras(Bundle savedInstanceState) {
        ViewBindingHelper.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.bindViews(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.bindViews(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.bindViews(this);
    }

    public static ShareActivity_.IntentBuilder intent(Context context) {
        return new ShareActivity_.IntentBuilder(context);
    }

    public static ShareActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ShareActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // There are no views to bind here, only the title and fragment setup.
        initTitle();
    }

    public static class IntentBuilder extends unnamed.IntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ShareActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment's k() provides the Context used to build the intent.
            super(fragment.k(), ShareActivity_.class);
            this.fragment = fragment;
        }

    }

}
