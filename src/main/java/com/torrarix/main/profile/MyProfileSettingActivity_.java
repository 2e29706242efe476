/*
 * Binds the settings screen's views and starts that screen. onCreate makes viewInjector the
 * current notifier while injectExtras registers this activity on it, then restores the previous
 * notifier. The later setContentView fires notifyViewChanged, which calls onViewChanged; that
 * method looks up tv_version and four clickable views, routes their clicks to handleClick and
 * finally calls initTitle. IntentBuilder builds the Intent for this class and decides which object
 * launches it.
 */
package com.torrarix.main.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarix.main.R;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyProfileSettingActivity_ extends MyProfileSettingActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current, so the swap
        // must come before injectExtras and the restore after it.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Setting content here triggers view binding, so versionText is filled before initTitle
        // uses it.
        setContentView(R.layout.activity_my_setting);
    }

    /**
     * Casts to whatever type the caller expects; a mismatched type fails at the caller's cast, not
     * here.
     */
    @Override public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }

    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change reruns onViewChanged, which rebinds views and listeners and calls
        // initTitle again.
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

    public static MyProfileSettingActivity_.IntentBuilder intent(Context context) {
        return new MyProfileSettingActivity_.IntentBuilder(context);
    }

    public static MyProfileSettingActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new MyProfileSettingActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        versionText = (TextView)hasViews.internalFindViewById(R.id.tv_version);
        android.view.View view_user_agreement = hasViews.internalFindViewById(R.id.layout_user_agreement);
        android.view.View view_version = hasViews.internalFindViewById(R.id.layout_version);
        android.view.View view_btn_logout = hasViews.internalFindViewById(R.id.btn_logout);
        android.view.View view_layout_my_feedback = hasViews.internalFindViewById(R.id.layout_my_feedback);
        // A view missing from the layout comes back null and gets no listener. All four listeners
        // pass the view to handleClick, which tells them apart by id.
        if (view_user_agreement != null) {
            view_user_agreement.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    MyProfileSettingActivity_.this.handleClick(view);
                }
            });
        }
        if (view_version != null) {
            view_version.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    MyProfileSettingActivity_.this.handleClick(view);
                }
            });
        }
        if (view_btn_logout != null) {
            view_btn_logout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    MyProfileSettingActivity_.this.handleClick(view);
                }
            });
        }
        if (view_layout_my_feedback != null) {
            view_layout_my_feedback.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    MyProfileSettingActivity_.this.handleClick(view);
                }
            });
        }
        // Runs last, so the title code sees versionText already assigned.
        initTitle();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyProfileSettingActivity_.class);
        }

        /**
         * The fragment's host activity becomes the context, so the fragment must be attached when
         * the builder is created.
         */
        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyProfileSettingActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment builder launches from the fragment, so the result returns to the
            // fragment. Otherwise an Activity context starts for result, and any other context
            // starts the activity plainly with no result delivered.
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
