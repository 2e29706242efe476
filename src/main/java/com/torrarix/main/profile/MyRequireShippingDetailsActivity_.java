/*
 * Wires MyRequireShippingDetailsActivity to its layout, its intent extra and its click handler
 * through the androidannotations view-notifier API. onCreate installs its own notifier, registers
 * itself as a listener and reads the doll extra. It then runs the parent onCreate and restores the
 * earlier notifier. Setting the layout makes the notifier call onViewChanged, which looks up every
 * view, attaches the button listener and sets the title, all before onResume binds the doll.
 * IntentBuilder lets other screens start it with a doll stored under the same extra key.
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
import android.widget.Button;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.Doll;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class MyRequireShippingDetailsActivity_
        extends MyRequireShippingDetailsActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Key shared by injectExtras and IntentBuilder.doll; both must use this same string.
     */
    public static final String DOLL_DETAILS_EXTRA
            = "dollDetails";

    /**
     * Per-instance notifier; every setContentView overload triggers onViewChanged through it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener is static and adds to whichever notifier is current, so
        // the swap must come before initInjector or the listener would land on another notifier.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the saved notifier keeps later registrations off this one.
        OnViewChangedNotifier.replaceNotifier(previous);
        // Runs after the swap is undone; the injector field is notified directly, so binding still
        // happens.
        setContentView(R.layout.activity_requireshipping_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // findViewById returns null for an id the layout lacks; the cast here is unchecked, so a
        // wrong view type fails at the caller's cast.
        return (T) findViewById(id);
    }

    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the layout is in place, so any later layout change rebinds
        // all views.
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    public static MyRequireShippingDetailsActivity_.IntentBuilder intent(
            Context context) {
        return new MyRequireShippingDetailsActivity_.IntentBuilder(context);
    }

    public static MyRequireShippingDetailsActivity_.IntentBuilder intent(
            Fragment fragment) {
        return new MyRequireShippingDetailsActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup fills a field of the parent class; an id missing from the layout leaves that
        // field null.
        image = ((SquareDraweeView) finder.internalFindViewById(R.id.require_img));
        indexText = ((TextView) finder.internalFindViewById(R.id.tv_require_index));
        descText = ((TextView) finder.internalFindViewById(R.id.tv_require_desc));
        dateText = ((TextView) finder.internalFindViewById(R.id.tv_require_date));
        stateText = ((TextView) finder.internalFindViewById(R.id.tv_require_state));
        timeText = ((TextView) finder.internalFindViewById(R.id.tv_require_time));
        actionButton = ((Button) finder.internalFindViewById(R.id.btn_require_shipping_details_btn));
        // Only the button is checked for null before use; the listener sends clicks to
        // onDetailsClick in the parent.
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    onDetailsClick(_view);
                }
            });
        }
        // The title is set last, once the views exist.
        initTitle();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Only a present key overwrites doll, so an intent without it keeps the current doll.
        if (extras_ != null) {
            if (extras_.containsKey(DOLL_DETAILS_EXTRA)) {
                doll = ((Doll) extras_.getParcelable(DOLL_DETAILS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent is stored first because injectExtras reads it back through getIntent.
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<MyRequireShippingDetailsActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyRequireShippingDetailsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context for building the intent, and the
            // fragment is kept so that results go back to it.
            super(fragment.getActivity(),
                    MyRequireShippingDetailsActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the fragment first, then an Activity context; any other context can only start
            // the screen with no result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public MyRequireShippingDetailsActivity_.IntentBuilder doll(Doll value) {
            // Stores the doll under the same key that injectExtras reads.
            return super.extra("dollDetails", value);
        }
    }

}
