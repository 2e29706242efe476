/*
 * Binds the account screen's views and click handling and supplies its launch builder. onCreate
 * registers this activity on its own OnViewChangedNotifier around the parent's onCreate and then
 * sets activity_my_profile; that setContentView call notifies the notifier, whose onViewChanged
 * stores the avatar, name and version views, routes six clickable views to handleClick and ends by
 * calling populateViews. The nested IntentBuilder starts the screen from a Context or a support
 * Fragment.
 */
package com.torrarix.main.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class MyProfileActivity_ extends MyProfileActivity implements HasViews, OnViewChangedListener {
    /**
     * Gets this activity as listener in initInjector; each setContentView overload fires it, so
     * every content change runs onViewChanged again.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must bracket initInjector, or the registration would go to whichever notifier
        // was current before.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Content is set after super.onCreate, so the parent's onCreate runs with the view fields
        // still null.
        this.setContentView(R.layout.activity_my_profile);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A missing id gives null; the unchecked result is cast by the caller.
        return (T) findViewById(id);
    }

    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The parent must inflate the layout before the notify call so the lookups in
        // onViewChanged find the new views.
        super.setContentView(layoutResID);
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

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.avatarView = (SquareDraweeView) viewFinder.internalFindViewById(R.id.avatar);
        this.nameText = (TextView) viewFinder.internalFindViewById(R.id.tv_name);
        this.versionText = (TextView) viewFinder.internalFindViewById(R.id.tv_version);
        // These six views are kept only as locals; their listeners all call handleClick, which
        // tells them apart by the same ids.
        View view_layout_claw_coins = viewFinder.internalFindViewById(R.id.layout_claw_coins);
        View view_layout_my_doll = viewFinder.internalFindViewById(R.id.layout_my_doll);
        View view_layout_my_feedback = viewFinder.internalFindViewById(R.id.layout_my_feedback);
        View view_layout_user_agreement = viewFinder.internalFindViewById(R.id.layout_user_agreement);
        View view_layout_version = viewFinder.internalFindViewById(R.id.layout_version);
        View view_btn_logout = viewFinder.internalFindViewById(R.id.btn_logout);
        // A missing view skips its listener rather than throwing, so layouts without one of these
        // rows still load.
        if (view_layout_claw_coins != null) {
            view_layout_claw_coins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileActivity_.this.handleClick(view);
                }
            });
        }
        if (view_layout_my_doll != null) {
            view_layout_my_doll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileActivity_.this.handleClick(view);
                }
            });
        }
        if (view_layout_my_feedback != null) {
            view_layout_my_feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileActivity_.this.handleClick(view);
                }
            });
        }
        if (view_layout_user_agreement != null) {
            view_layout_user_agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileActivity_.this.handleClick(view);
                }
            });
        }
        if (view_layout_version != null) {
            view_layout_version.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileActivity_.this.handleClick(view);
                }
            });
        }
        if (view_btn_logout != null) {
            view_btn_logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileActivity_.this.handleClick(view);
                }
            });
        }
        // Runs after the three stored fields are set, since populateViews writes into avatarView,
        // nameText and versionText.
        populateViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyProfileActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Requires an attached fragment, because getActivity() supplies the context for the
            // intent.
            super(fragment.getActivity(), MyProfileActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment path delivers the result to that fragment; an Activity context uses
            // ActivityCompat with the request code; other contexts start without a request code,
            // so no result returns.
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
