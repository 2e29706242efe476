/*
 * Subclass of SearchActivity that binds its view fields and click handlers to the activity_search
 * layout and offers an intent builder for starting it. onCreate registers this object with its own
 * notifier, runs the parent's onCreate, then sets the content view. Each setContentView variant
 * calls notifyViewChanged, which reaches onViewChanged, where fields are looked up by id and
 * setupListeners runs. The builder starts the activity from a fragment, an activity or any other
 * context.
 */
package com.torrarix.main.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.index.views.SearchListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_ extends SearchActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; listeners registered while it is the current global notifier are told
     * when the content view changes.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current only around the registration and super.onCreate, then the
        // previous one is restored so other objects keep theirs.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        registerInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The content view is set after the parent's onCreate, so searchLoader already exists when
        // onViewChanged calls setupListeners.
        setContentView(R.layout.activity_search);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong view type gives a ClassCastException where the
        // result is assigned.
        return (T) findViewById(id);
    }

    private void registerInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change runs onViewChanged again, fetching the fields anew and attaching
        // fresh listeners.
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

    /**
     * The builder targets this subclass, so the activity it starts includes the view binding.
     */
    public static SearchActivity_.Builder intent(Context context) {
        return new SearchActivity_.Builder(context);
    }

    public static SearchActivity_.Builder intent(Fragment fragment) {
        return new SearchActivity_.Builder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks the id; only the two click targets are
        // null-checked here, while setupListeners uses searchInput directly.
        searchInput = ((EditText) hasViews.internalFindViewById(R.id.edit_search));
        cancelView = ((TextView) hasViews.internalFindViewById(R.id.tv_search));
        searchHint = ((TextView) hasViews.internalFindViewById(R.id.tv_search_hint));
        inviteButton = ((Button) hasViews.internalFindViewById(R.id.btn_search_invite));
        searchResultView = ((SearchListView) hasViews.internalFindViewById(R.id.recycler_search_content));
        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Both clicks go to onViewClick, which tells them apart by view id.
                    SearchActivity_.this.onViewClick(view);
                }

            });
        }
        if (inviteButton != null) {
            inviteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchActivity_.this.onViewClick(view);
                }

            });
        }
        // Runs last so that searchInput is already assigned when the key listener is attached.
        setupListeners();
    }

    public static class Builder extends ActivityIntentBuilder<Builder> {

        private Fragment fragment;

        public Builder(Context context) {
            super(context, SearchActivity_.class);
        }

        public Builder(Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must be
            // attached, or getActivity gives null.
            super(fragment.getActivity(), SearchActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start returns the result to the fragment, and an Activity context goes
            // through ActivityCompat. Any other context has no result channel, so requestCode is
            // dropped.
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
