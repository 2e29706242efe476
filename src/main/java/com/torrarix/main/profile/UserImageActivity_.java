/*
 * Sets up and launches the full-size user image screen. onCreate registers this activity on
 * viewInjector and reads the userUri extra before the superclass onCreate runs. Setting the
 * userimage layout then fires onViewChanged, which binds imageView and makes both the image and
 * the back button call closeImage. IntentBuilder stores the image URI under the same key that
 * loadExtras reads, and setIntent reloads it when a new intent arrives.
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
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserImageActivity_ extends UserImageActivity implements HasViews, OnViewChangedListener {
    /**
     * Shared by IntentBuilder.userUri and loadExtras; if only one side changes, the value is lost.
     */
    public static final String USER_URI_EXTRA = "userUri";
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Extras are loaded here, so userUri is already set when the superclass onCreate runs.
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.activity_userimage);
    }

    @Override public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }

    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds imageView and its click listeners.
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

    public static UserImageActivity_.IntentBuilder intent(Context context) {
        return new UserImageActivity_.IntentBuilder(context);
    }

    public static UserImageActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new UserImageActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = (SquareDraweeView)hasViews.internalFindViewById(R.id.sq_userImage);
        android.view.View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        // Tapping the image itself or the back button both end in closeImage; a view missing from
        // the layout gets no listener.
        if (imageView != null) {
            imageView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    UserImageActivity_.this.closeImage();
                }
            });
        }
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    UserImageActivity_.this.closeImage();
                }
            });
        }
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, UserImageActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity is the context, so the fragment must be attached.
            super(fragment.getActivity(), UserImageActivity_.class);
            this.fragment = fragment;
        }

        public UserImageActivity_.IntentBuilder userUri(String userUri) {
            // Returns the builder so calls chain, for example
            // intent(context).userUri(uri).startForResult(code).
            return super.extra(USER_URI_EXTRA, userUri);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launcher gets the result. Otherwise an Activity context starts for
            // result, and any other context starts the activity plainly and receives no result.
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

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no userUri key, the field keeps its current value, so a later intent
        // without the key does not clear an earlier URI.
        if (extras_!= null) {
            if (extras_.containsKey(USER_URI_EXTRA)) {
                userUri = extras_.getString(USER_URI_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so userUri follows the replacement intent; views are not rebound.
        loadExtras();
    }
}
