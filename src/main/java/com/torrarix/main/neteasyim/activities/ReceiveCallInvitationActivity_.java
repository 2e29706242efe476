/*
 * Adds view binding, extra injection and an intent builder to the call screen. onCreate injects
 * the voiceCallEntity extra before the base onCreate so the parent already sees callEntity,
 * installs its own OnViewChangedNotifier around that call, and then sets the layout. Each
 * setContentView overload notifies onViewChanged, which looks up the views, wires the accept and
 * reject controls and fills in the caller info. IntentBuilder lets callers start the screen with a
 * VoiceCallEntity attached.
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
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.neteasyim.enumearable.VoiceCallEntity;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReceiveCallInvitationActivity_
    extends ReceiveCallInvitationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras and IntentBuilder.withVoiceCallEntity; both must use the same
     * string for the entity to arrive.
     */
    public final static String VOICE_CALL_ENTITY_EXTRA = "voiceCallEntity";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init goes to viewNotifier because it is the current notifier
        // during this window; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the views are still null while the base
        // onCreate runs.
        setContentView(R.layout.activity_receive_call_invitation);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong view type fails where the caller assigns the result, not here.
        return ((T) findViewById(id));
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    public static ReceiveCallInvitationActivity_.IntentBuilder intent(Context context) {
        return new ReceiveCallInvitationActivity_.IntentBuilder(context);
    }

    public static ReceiveCallInvitationActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new ReceiveCallInvitationActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both the text and the button form of accept and reject get a listener when present in
        // the layout; ids missing from the layout are skipped.
        avatarView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.avatar));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        descView = ((TextView) hasViews.internalFindViewById(R.id.tv_desc));
        View view_tv_accept = hasViews.internalFindViewById(R.id.tv_accept);
        View view_btn_accept = hasViews.internalFindViewById(R.id.btn_accept);
        View view_tv_reject = hasViews.internalFindViewById(R.id.tv_reject);
        View view_btn_reject = hasViews.internalFindViewById(R.id.btn_reject);
        if (view_tv_accept!= null) {
            view_tv_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReceiveCallInvitationActivity_.this.acceptCall();
                }
            });
        }
        if (view_btn_accept!= null) {
            view_btn_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReceiveCallInvitationActivity_.this.acceptCall();
                }
            });
        }
        if (view_tv_reject!= null) {
            view_tv_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReceiveCallInvitationActivity_.this.rejectCall();
                }
            });
        }
        if (view_btn_reject!= null) {
            view_btn_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReceiveCallInvitationActivity_.this.rejectCall();
                }
            });
        }
        // Caller info is filled only now, because it needs avatarView and nameView.
        updateCallerInfo();
    }

    /**
     * Leaves callEntity unchanged when the intent has no extras or no entity key.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(VOICE_CALL_ENTITY_EXTRA)) {
                callEntity = ((VoiceCallEntity) extras_.getParcelable(VOICE_CALL_ENTITY_EXTRA));
            }
        }
    }

    /**
     * Re-injects on setIntent so a new intent replaces callEntity; the shown caller info is not
     * refreshed by this.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<ReceiveCallInvitationActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ReceiveCallInvitationActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as context and keeps the fragment so that a result goes
            // back to it.
            super(fragment.getActivity(), ReceiveCallInvitationActivity_.class);
            this.fragment = fragment;
        }

        public ReceiveCallInvitationActivity_.IntentBuilder withVoiceCallEntity(VoiceCallEntity value) {
            return super.extra(VOICE_CALL_ENTITY_EXTRA, (Parcelable) value);
        }

        /**
         * Starts through the fragment when one was given, otherwise through an Activity context
         * for a result. A plain Context cannot receive results, so it only starts the activity and
         * requestCode goes unused.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
