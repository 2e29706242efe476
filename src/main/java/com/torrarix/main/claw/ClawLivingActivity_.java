/*
 * Subclass of ClawLivingActivity that wires views, click handlers and intent extras through the
 * AndroidAnnotations runtime. onCreate installs its own OnViewChangedNotifier, copies the room id,
 * device id, price and countdown extras into fields, runs the parent onCreate, restores the
 * previous notifier and then inflates activity_claw_living. Each setContentView override notifies
 * onViewChanged, which binds the view fields, attaches click listeners and calls setupRoom. The
 * nested IntentBuilder writes the same four extras, using the same key constants, onto a launch
 * intent.
 */
package com.torrarix.main.claw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.claw.views.ClawOperationView;
import com.torrarix.network.images.RemoteDraweeView;
import com.tencent.ilivesdk.view.AVRootView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ClawLivingActivity_ extends ClawLivingActivity
  implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; listeners registered while it is installed, including this
     * activity, are told each time content is set.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier installed before, which is put back after
        // super.onCreate, so registrations made during this onCreate go only to injector.
        OnViewChangedNotifier previousView = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        // Extras are already copied into fields at this point, so the parent's onCreate can read
        // roomId, deviceId, clawPrice and countdownSeconds.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousView);
        // Inflating here triggers onViewChanged, so the view fields stay null until this line
        // runs, and setupRoom only runs once the layout exists.
        setContentView(R.layout.activity_claw_living);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Copies the starting intent's extras into fields.
        fadeOutStatusImage();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are notified after inflation; calling any setContentView variant again rebinds
        // the views and runs setupRoom again.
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

    /**
     * The builder writes extras under these keys and fadeOutStatusImage reads them back under the
     * same keys, so renaming a key on one side alone would silently drop that value.
     */
    public static final String ROOM_ID_EXTRA = "roomId";
    public static final String DEVICE_ID_EXTRA = "deviceId";
    public static final String CLAW_PRICE_EXTRA = "clawPrice";
    public static final String CLAW_COUNTDOWN_EXTRA = "clawCountdown";

    public static ClawLivingActivity_.IntentBuilder intent(Context context) {
        return new ClawLivingActivity_.IntentBuilder(context);
    }

    public static ClawLivingActivity_.IntentBuilder intent(Fragment fragment) {
        return new ClawLivingActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when the layout lacks an id and the lookup gives null; the
        // listeners below are attached only to views that were found.
        avRootView = (AVRootView) hasViews.internalFindViewById(R.id.arv_root);
        loadingContainer =
                (FrameLayout) hasViews.internalFindViewById(R.id.container_gif);
        statusImage =
                (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_status);
        operationView =
                (ClawOperationView) hasViews.internalFindViewById(R.id.view_claw_operation);
        clawButton =
                (ImageButton) hasViews.internalFindViewById(R.id.btn_claw);
        startButtonLayout =
                (RelativeLayout) hasViews.internalFindViewById(R.id.layout_start_game);
        countdownText =
                (TextView) hasViews.internalFindViewById(R.id.tv_duration);
        coinCountText =
                (TextView) hasViews.internalFindViewById(R.id.tv_claw_coin_count);
        topLeftIcon =
                (ImageView) hasViews.internalFindViewById(R.id.iv_charge);
        soundToggle =
                (ImageView) hasViews.internalFindViewById(R.id.iv_bg_music);
        backIcon =
                (ImageView) hasViews.internalFindViewById(R.id.iv_switch_camera);
        priceText =
                (TextView) hasViews.internalFindViewById(R.id.tv_cousume_per_time);
        tipText =
                (TextView) hasViews.internalFindViewById(R.id.tv_tips);
        errorText =
                (TextView) hasViews.internalFindViewById(R.id.tv_wait);
        // The back view is only needed to attach its listener, so it stays a local rather than a
        // field.
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);

        if (topLeftIcon != null) {
            topLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClawLivingActivity_.this.onChargeClick();
                }
            });
        }
        if (startButtonLayout != null) {
            startButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClawLivingActivity_.this.onStartGameClick();
                }
            });
        }
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClawLivingActivity_.this.onPressedBackBtn();
                }
            });
        }

        if (clawButton != null) {
            clawButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClawLivingActivity_.this.onClawPressed();
                }
            });
        }

        if (soundToggle != null) {
            soundToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClawLivingActivity_.this.toggleBgMusic();
                }
            });
        }

        // Called last, so room setup runs with every view bound and every listener attached.
        setupRoom();
    }

    private void fadeOutStatusImage() {
        // Each key is read only if present, so a missing extra leaves its field unchanged.
        Bundle args_ = getIntent().getExtras();
        if (args_ != null) {
            if (args_.containsKey(ROOM_ID_EXTRA)) {
                roomId = args_.getInt(ROOM_ID_EXTRA);
            }
            if (args_.containsKey(DEVICE_ID_EXTRA)) {
                deviceId = args_.getString(DEVICE_ID_EXTRA);
            }
            if (args_.containsKey(CLAW_PRICE_EXTRA)) {
                clawPrice = args_.getInt(CLAW_PRICE_EXTRA);
            }
            if (args_.containsKey(CLAW_COUNTDOWN_EXTRA)) {
                countdownSeconds = args_.getInt(CLAW_COUNTDOWN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A later intent set here re-reads the extras and overwrites only the fields whose keys it
        // carries.
        super.setIntent(newIntent);
        fadeOutStatusImage();
    }

    public static class IntentBuilder
      extends ActivityIntentBuilder<ClawLivingActivity_.IntentBuilder> {

        /**
         * Set only by the fragment constructor; when present, startForResult launches through the
         * fragment so the result comes back to it.
         */
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ClawLivingActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // getActivity() is used as the context, so the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), ClawLivingActivity_.class);
            this.fragment = fragment;
        }

        public ClawLivingActivity_.IntentBuilder setRoomId(int roomId) {
            return super.extra(ROOM_ID_EXTRA, roomId);
        }

        public ClawLivingActivity_.IntentBuilder setDeviceId(
          String deviceId
        ) {
            return super.extra(DEVICE_ID_EXTRA, deviceId);
        }

        public ClawLivingActivity_.IntentBuilder setClawPrice(int clawPrice) {
            return super.extra(CLAW_PRICE_EXTRA, clawPrice);
        }

        public ClawLivingActivity_
          .IntentBuilder setClawCountdown(int clawCountdown) {
            return super.extra(CLAW_COUNTDOWN_EXTRA, clawCountdown);
        }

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
