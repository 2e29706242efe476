/*
 * The history-doll details screen. It reads the gradesID extra into grabId, sets
 * activity_historydoll_details as content, looks up its views and wires the complaint button.
 * initInjection registers with the private notifier and reads extras before super.onCreate.
 * setContentView then fires onViewChanged, which assigns every view field, attaches the click
 * handler and only then calls initContent, so initContent can rely on both the views and grabId.
 */
package com.torrarix.main.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;
import com.torrarix.network.images.SquareDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 历史娃娃详情页面
 */
public final class MyHistoryDollDetailsActivity_ extends MyHistoryDollDetailsActivity implements HasViews, OnViewChangedListener {

    /**
     * readIntentExtras repeats this string as a literal, so the two must change together.
     */
    public static final String GRADES_ID_EXTRA = "gradesID";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before super.onCreate, so grabId is already read when content is set.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_historydoll_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static MyHistoryDollDetailsActivity_.IntentBuilder intent(Context context) {
        return new MyHistoryDollDetailsActivity_.IntentBuilder(context);
    }

    public static MyHistoryDollDetailsActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new MyHistoryDollDetailsActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup returns null if the layout lacks that id; of these fields, only
        // complaintButton is checked before use here.
        thumbnailView = (SquareDraweeView) hasViews.internalFindViewById(R.id.sd_history_img);
        indexView = (TextView) hasViews.internalFindViewById(R.id.tv_history_index);
        descView = (TextView) hasViews.internalFindViewById(R.id.tv_history_desc);
        dateView = (TextView) hasViews.internalFindViewById(R.id.tv_history_date);
        resultView = (TextView) hasViews.internalFindViewById(R.id.tv_history_detail_results);
        complaintButton = (Button) hasViews.internalFindViewById(R.id.btn_complaint);
        justificationView = (TextView) hasViews.internalFindViewById(R.id.tv_justification);
        resultsView = (TextView) hasViews.internalFindViewById(R.id.tv_results);
        complaintLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linear_complaint);
        // A click handler is attached only when the button exists, and it forwards to
        // openComplaintWeb on this activity.
        if (complaintButton != null) {
            complaintButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyHistoryDollDetailsActivity_.this.openComplaintWeb();
                }
            });
        }
        // Called last, once every view field is assigned, so initContent finds them filled.
        initContent();
    }

	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		// If the extras or the key are missing, grabId stays unchanged (0 on a new instance). A
		// value of another type under the key reads as 0 through Bundle.getInt.
		if (extras != null && extras.containsKey("gradesID")) {
			grabId = extras.getInt("gradesID");
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Refreshes grabId from the new intent; initContent is not called again here.
		readIntentExtras();
	}

    public static class IntentBuilder extends ActivityIntentBuilder<MyHistoryDollDetailsActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyHistoryDollDetailsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MyHistoryDollDetailsActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: a fragment gets the result itself, an Activity context uses
            // startActivityForResult, and any other context falls back to a plain start with no
            // result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public MyHistoryDollDetailsActivity_.IntentBuilder grabId(int grabId) {
            // Written under the same gradesID key that readIntentExtras reads with getInt.
            return super.extra(GRADES_ID_EXTRA, grabId);
        }
    }
}
