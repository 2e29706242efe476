/*
 * Extends the feedback screen with view binding and launch helpers. onCreate installs this
 * activity's own OnViewChangedNotifier, registers itself on it, runs the parent's onCreate,
 * restores the previous notifier and only then sets activity_feedback as content. Each
 * setContentView overload then notifies that notifier, which calls onViewChanged to look up six
 * views, attach the click listeners and finish with setupTitle. The nested IntentBuilder starts
 * the screen from a Context or a support Fragment.
 */
package com.torrarix.main.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarix.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * Wires views of activity_feedback into fields declared by MyFeedBackActivity and routes the
 * submit and hint clicks to onFeedbackClick.
 */
public final class MyFeedBackActivity_ extends MyFeedBackActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in initInjector; each setContentView call fires it, so the
     * views are bound again whenever the content changes.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewInjector the current notifier and returns the one it replaced,
        // so the registration in initInjector lands on viewInjector; it must run before the
        // restore below.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewInjector);
        this.initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Content is set after super.onCreate, so the view fields are still null while the
        // parent's onCreate runs and are filled only by the notifyViewChanged this call triggers.
        this.setContentView(R.layout.activity_feedback);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: an id absent from the layout gives null, and a view of another class
        // fails only at the casts in onViewChanged with a ClassCastException.
        return (T) this.findViewById(id);
    }

    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // super.setContentView must run first so the new views exist when onViewChanged looks them
        // up.
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged(this);
    }

    public static MyFeedBackActivity_.IntentBuilder intent(Context context) {
        return new MyFeedBackActivity_.IntentBuilder(context);
    }

    public static MyFeedBackActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new MyFeedBackActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.formLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.layout_input);
        this.feedbackInput = (EditText) viewFinder.internalFindViewById(R.id.et_feedback_content);
        this.submitButton = (Button) viewFinder.internalFindViewById(R.id.btn_submit_feedback);
        this.remainingCountText = (TextView) viewFinder.internalFindViewById(R.id.tv_feedback_count);
        this.hintText = (TextView) viewFinder.internalFindViewById(R.id.tv_feedback_again);
        this.successLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.feedback_linear);
        // A listener is attached only if its view was found, so a layout without this id skips it
        // instead of throwing.
        if(this.submitButton != null) {
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the submit button and the hint text share onFeedbackClick, which tells them
                    // apart by the view passed in.
                    MyFeedBackActivity_.this.onFeedbackClick(view);
                }
            });
        }

        if(this.hintText != null) {
            this.hintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFeedBackActivity_.this.onFeedbackClick(view);
                }
            });
        }

        // Runs after all lookups and listeners, so any view field it touches is already set.
        this.setupTitle();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<MyFeedBackActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyFeedBackActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached, since its getActivity() supplies the context for the
            // intent.
            super(fragment.getActivity(), MyFeedBackActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, when given, takes precedence so the result returns to that fragment; an
            // Activity context gets the request code via ActivityCompat; any other context just
            // starts the screen with no request code, so no result comes back.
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
