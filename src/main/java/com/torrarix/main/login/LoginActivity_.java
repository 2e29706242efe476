/*
 * Subclass of LoginActivity that binds its views and click handlers, and gives callers a builder
 * to launch it. onCreate registers this activity on its own notifier while super.onCreate runs,
 * restores the previous notifier, then inflates activity_login. Every setContentView override
 * calls notifyViewChanged, which runs onViewChanged to look up the views, attach click handlers
 * and call setupViews.
 */
package com.torrarix.main.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torrarix.main.R;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier; listeners registered while it is the current notifier are attached to
     * it rather than to another scope.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier first makes the registerOnViewChangedListener call
        // inside injectDependencies land on it.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousScope);
        // The layout is set only after registration, so the override below can notify
        // onViewChanged at once.
        setContentView(R.layout.activity_login);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong T at the call site fails with ClassCastException there, not
        // here.
        return (T) findViewById(id);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change re-runs onViewChanged, so fields and click handlers are bound again
        // against the new views.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout lacks that id; only the two buttons are
        // null-checked before a handler is attached.
        this.wechatButton = (Button) hasViews.internalFindViewById(R.id.btn_wx_login);
        this.agreeBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_user_agreenment);
        this.agreementText = (TextView) hasViews.internalFindViewById(R.id.tv_user_agreement);
        // The mobile login button is kept only as a local; both buttons route their clicks to the
        // same onClick.
        View findViewById = hasViews.internalFindViewById(R.id.btn_mobile_login);
        if (this.wechatButton != null) {
            this.wechatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onClick(view);
                }
            });
        }
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onClick(view);
                }
            });
        }
        // Runs after the fields are assigned, so setupViews sees the views found above.
        setupViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment should be attached
            // when the builder is made.
            super(fragment.getActivity(), LoginActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment takes precedence so the result returns to it; an Activity context comes
            // next; otherwise plain startActivity is used and requestCode is dropped, so no result
            // comes back.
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
