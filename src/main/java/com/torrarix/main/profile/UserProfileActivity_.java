/*
 * An Android activity subclass that copies an integer "userId" extra from its launching intent
 * into the inherited userId field. It binds the view with id iv_back to a click handler that calls
 * closeActivity, then calls initFragment. onCreate swaps in this class's notifier, reads the
 * extras, runs the parent's onCreate, restores the previous notifier and sets the layout. Every
 * setContentView variant notifies helper, so onViewChanged runs after each layout is set. The
 * nested IntentBuilder builds the launching intent from either a Context or a support Fragment.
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
 * Generated subclass that reads the userId extra and binds the views.
 */
public final class UserProfileActivity_ extends UserProfileActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by readIntentExtras and IntentBuilder.setUserId; if it changes on one side only,
     * userId is never set.
     */
    public final static String USER_ID_EXTRA = "userId";
    /**
     * Notifier that setContentView uses to call onViewChanged on this activity.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes helper current, so the registration in injectDependencies attaches
        // this activity to helper; the returned notifier is put back after super.onCreate.
        OnViewChangedNotifier previousOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        injectDependencies(savedInstanceState);
        // userId is already read from the extras before the parent's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousOnViewChangedNotifier);
        // This still reaches helper after the restore, because the override below calls
        // helper.notifyViewChanged directly, which triggers onViewChanged.
        setContentView(R.layout.activity_user_prifile);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view in the layout, or a
        // ClassCastException occurs where the result is used.
        return ((T)(findViewById(id)));
    }

    /**
     * Registers with whichever notifier is current, so it must run while helper is installed in
     * onCreate.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    public static UserProfileActivity_ .IntentBuilder intent(Context context) {
        return new UserProfileActivity_ .IntentBuilder(context);
    }

    public static UserProfileActivity_ .IntentBuilder intent(Fragment supportFragment) {
        return new UserProfileActivity_ .IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks iv_back, avatarView is null and no listener is set, but initFragment
        // still runs.
        avatarView = ((hasViews.internalFindViewById(R.id.iv_back)));
        if (avatarView!= null) {
            avatarView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserProfileActivity_.this.closeActivity();
                }

            }
            );
        }
        // Runs on every setContentView call, so setting the content view twice calls initFragment
        // twice.
        initFragment();
    }

    private void readIntentExtras() {
        Intent intent = this.getIntent();
        Bundle extras_ = intent.getExtras();
        // With no extras at all, userId keeps its previous value.
        if (extras_ == null) {
            return ;
        }
        // A missing key also leaves userId unchanged.
        if (extras_.containsKey(USER_ID_EXTRA)) {
            userId = extras_.getInt(USER_ID_EXTRA);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so userId follows a replacement intent; an intent without the key does
        // not reset it.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Builds an explicit intent for UserProfileActivity_ and starts it from a fragment, an
     * activity or any other context.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<UserProfileActivity_ .IntentBuilder>
    {

        /**
         * Set only by the Fragment constructor; when non-null, the result is delivered to that
         * fragment.
         */
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, UserProfileActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached so that getActivity returns its host to use as the
            // context.
            super(fragment.getActivity(), UserProfileActivity_.class);
            this.fragment = fragment;
        }

        public UserProfileActivity_ .IntentBuilder setUserId(int userId) {
            // Stores userId under USER_ID_EXTRA and returns this builder for chaining.
            return super.extra(USER_ID_EXTRA, userId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chosen in order: fragment, then an Activity context, then any other context, which
            // cannot receive a result, so requestCode is dropped.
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
