/*
 * Subclass that fills VoiceCallDetailActivity from its intent and layout and builds the intent
 * that starts it. onCreate injects the call entity before the parent's onCreate, then sets the
 * layout. Any setContentView notifies onViewChanged, which binds the views, maps the resize
 * control to dismissCall and both hang-up controls to hangUpClicked, and then shows the call info.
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
import com.torrarix.main.neteasyim.enumearable.VoiceCallEntity;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoiceCallDetailActivity_ extends VoiceCallDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra key for the call entity, written by withEntity and read by injectExtras_.
     */
    public static final String VOICE_CALL_ENTITY_EXTRA = "voiceCallEntity";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier while init_ registers the listener ties view
        // notifications to this activity; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // The entity is injected before super.onCreate so callEntity is set before any parent code
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound here, after the parent's onCreate; updateCallInfo then starts the
        // duration loop.
        setContentView(R.layout.activity_voice_call_detail);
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
        // Every setContentView variant notifies, so the view fields follow whichever content is
        // set.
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

    public static VoiceCallDetailActivity_.VoiceCallDetailIntentBuilder intent(Context context) {
        return new VoiceCallDetailActivity_.VoiceCallDetailIntentBuilder(context);
    }

    public static VoiceCallDetailActivity_.VoiceCallDetailIntentBuilder intent(Fragment fragment) {
        return new VoiceCallDetailActivity_.VoiceCallDetailIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = hasViews.internalFindViewById(R.id.avatar);
        nameView = hasViews.internalFindViewById(R.id.tv_name);
        resizeView = hasViews.internalFindViewById(R.id.iv_resize);
        durationView = hasViews.internalFindViewById(R.id.tv_duration);
        // The two hang-up controls stay local because only their click matters; the null checks
        // let a layout omit any control.
        View viewById_TV_HANGUP = hasViews.internalFindViewById(R.id.tv_hangup);
        View viewById_BTN_HANGUP = hasViews.internalFindViewById(R.id.btn_hangup);
        if (resizeView != null) {
            resizeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VoiceCallDetailActivity_.this.dismissCall();
                }
            });
        }
        if (viewById_TV_HANGUP != null) {
            viewById_TV_HANGUP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VoiceCallDetailActivity_.this.hangUpClicked();
                }
            });
        }
        if (viewById_BTN_HANGUP != null) {
            viewById_BTN_HANGUP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VoiceCallDetailActivity_.this.hangUpClicked();
                }
            });
        }
        // Called last because it writes into the fields bound above.
        updateCallInfo();
    }

    private void injectExtras_() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key leaves callEntity as it was; with no entity the screen shows nothing
            // and hangUp does nothing.
            if (bundle.containsKey(VOICE_CALL_ENTITY_EXTRA)) {
                this.callEntity = ((VoiceCallEntity) bundle.getParcelable(VOICE_CALL_ENTITY_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extra so that callEntity follows a replaced intent.
        injectExtras_();
    }

    public static class VoiceCallDetailIntentBuilder extends ActivityIntentBuilder<VoiceCallDetailIntentBuilder> {

        private Fragment fragment;

        public VoiceCallDetailIntentBuilder(Context context) {
            super(context, VoiceCallDetailActivity_.class);
        }

        public VoiceCallDetailIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), VoiceCallDetailActivity_.class);
            this.fragment = fragment;
        }

        public VoiceCallDetailIntentBuilder withEntity(VoiceCallEntity entity) {
            // The entity is stored as a Parcelable, so it must be one at runtime or the cast
            // fails.
            return super.extra(VOICE_CALL_ENTITY_EXTRA, (Parcelable) entity);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results are routed to the fragment first, then to an Activity context through
            // ActivityCompat, and any other context gets a plain start with no result.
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
