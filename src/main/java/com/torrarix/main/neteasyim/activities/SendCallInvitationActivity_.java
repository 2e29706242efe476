/*
 * Subclass that fills SendCallInvitationActivity from its intent and layout and supplies the
 * intent builder that starts it. onCreate injects the user extra before the parent's onCreate
 * sends the invitation, then sets the layout. Setting any content view notifies onViewChanged,
 * which binds the view fields, wires both cancel controls to cancelInvitation and shows the
 * callee's name and avatar.
 */
package com.torrarix.main.neteasyim.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.User;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SendCallInvitationActivity_ extends SendCallInvitationActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra key for the callee; withUser writes under it and injectExtras_ reads it.
     */
    public static final String USER_EXTRA = "user";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The class-wide notifier is swapped for this instance's own while init_ registers the
        // listener, then restored, so view changes here reach this activity's onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Extras are injected before super.onCreate because the parent reads user when it sends
        // the invitation.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the view fields are assigned only after all of the parent's
        // onCreate work.
        setContentView(R.layout.activity_send_call_invitation);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the layout, or a
        // ClassCastException appears at the assignment.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so the views are rebound whichever one is used.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SendCallInvitationActivity_.SendCallInvitationIntentBuilder intent(Context context) {
        return new SendCallInvitationActivity_.SendCallInvitationIntentBuilder(context);
    }

    public static SendCallInvitationActivity_.SendCallInvitationIntentBuilder intent(Fragment fragment) {
        return new SendCallInvitationActivity_.SendCallInvitationIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = hasViews.internalFindViewById(R.id.avatar);
        nameView = hasViews.internalFindViewById(R.id.tv_name);
        descriptionView = hasViews.internalFindViewById(R.id.tv_desc);
        cancelButton = hasViews.internalFindViewById(R.id.btn_cancel);
        // A button and a text both cancel; the null checks let a layout lack either one.
        View viewById_TV_CANCEL = hasViews.internalFindViewById(R.id.tv_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendCallInvitationActivity_.this.cancelInvitation();
                }
            });
        }
        if (viewById_TV_CANCEL != null) {
            viewById_TV_CANCEL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendCallInvitationActivity_.this.cancelInvitation();
                }
            });
        }
        // Runs after the fields are bound because updateCallerInfo writes into them.
        updateCallerInfo();
    }

    private void injectExtras_() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An intent without the key leaves user untouched.
            if (bundle.containsKey(USER_EXTRA)) {
                this.user = ((User) bundle.getParcelable(USER_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replaced intent re-reads the extra, so user follows the newest intent.
        injectExtras_();
    }

    public static class SendCallInvitationIntentBuilder extends ActivityIntentBuilder<SendCallInvitationIntentBuilder> {

        private Fragment fragment;

        public SendCallInvitationIntentBuilder(Context context) {
            super(context, SendCallInvitationActivity_.class);
        }

        public SendCallInvitationIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SendCallInvitationActivity_.class);
            this.fragment = fragment;
        }

        public SendCallInvitationIntentBuilder withUser(User user) {
            return super.extra(USER_EXTRA, (Parcelable) user);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself; an Activity context uses ActivityCompat; any
            // other context can only start the screen without a result.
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
