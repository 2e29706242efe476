/*
 * Runs a contact search screen: pressing Enter in the input sends the trimmed text to a presenter.
 * The presenter's callback then shows the results list, or a hint and an invite button when the
 * user result count is zero. The view fields are filled by the subclass after the layout is set,
 * and setupListeners must run only once searchInput is assigned. The soft keyboard is shown
 * shortly after resume and hidden on pause, destroy and cancel.
 */
package com.torrarix.main.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.base.BaseActivity;
import com.torrarix.main.data.enumerable.SearchBean;
import com.torrarix.main.index.views.ContactListView;
import com.torrarix.main.index.views.SearchListView;

import unnamed.ApiCallback;
import unnamed.ClawRecordPresenter;
import com.umeng.analytics.MobclickAgent;
import unnamed.WorkerThreads;
import unnamed.AndroidUtils;
import unnamed.ShareEntry;

public class SearchActivity extends BaseActivity {

    /**
     * Receives search results from searchLoader; searches start only from the input's key
     * listener, so the views it touches are already bound when it runs.
     */
    private ApiCallback searchCallback = new ApiCallback() {
        @Override
        public void onSuccess(SearchBean search) {
            // The results view is shown and bound first, then hidden again if the user part
            // reports zero results. For example, resultCount 0 ends with the list GONE and the
            // hint and button VISIBLE, while a null user keeps the list visible. Any exception is
            // printed and swallowed, leaving whatever visibility was set before it.
            try {
                searchResultView.setVisibility(View.VISIBLE);
                searchHint.setVisibility(View.GONE);
                inviteButton.setVisibility(View.GONE);
                searchResultView.bind(search);
                if (search.user != null) {
                    if (search.user.resultCount == 0) {
                        searchResultView.setVisibility(View.GONE);
                        searchHint.setVisibility(View.VISIBLE);
                        inviteButton.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable t) {
            Log.e("SearchActivity", "[onSearch]", t);
            showToastRes(R.string.data_error);
        }
    };
    /**
     * Created in onCreate and wired to searchCallback; every search request goes through it.
     */
    private ClawRecordPresenter searchLoader;
    protected EditText searchInput;
    protected TextView cancelView;
    protected TextView searchHint;
    protected Button inviteButton;
    protected SearchListView searchResultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before any key event can call search on it.
        searchLoader = new ClawRecordPresenter();
        searchLoader.setCallback(searchCallback);
    }

    /**
     * Each start refreshes the contact list in the layout, which shows its spinner while loading;
     * the cast requires the contact_list view to be a ContactListView.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ((ContactListView) findViewById(R.id.contact_list)).startRefresh();
    }


    /**
     * Called by the subclass once views are bound; searchInput must be non-null by then, or
     * setOnKeyListener throws.
     */
    protected void setupListeners() {
        setupKeyListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a resume before the views were bound; the keyboard request is
        // posted 300 ms later rather than made at once.
        if (null != searchInput) {
            WorkerThreads.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AndroidUtils.showSoftInput(SearchActivity.this, searchInput);
                }
            }, 300);
        }
    }


    private void setupKeyListener() {
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled here; the return value of
                // false still lets the input process the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    AndroidUtils.hideSoftInput(SearchActivity.this, searchInput);
                    // Whitespace-only input trims to empty and sends no request, though the
                    // keyboard is still hidden.
                    String text = searchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        // An analytics event is recorded only for searches that are actually sent.
                        MobclickAgent.onEvent(SearchActivity.this, "PAGE_SEARCH_BTN_SEARCH");
                        searchLoader.search(text);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Receives clicks for the cancel text and the invite button, both wired by the subclass; any
     * other id falls through with no effect.
     */
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search: {
                // finish only schedules the close, so the input still exists when the keyboard is
                // hidden right after.
                finish();
                AndroidUtils.hideSoftInput(SearchActivity.this, searchInput);
                break;
            }
            case R.id.btn_search_invite: {
                MobclickAgent.onEvent(this, "PAGE_SEARCH_BTN_SHARE");
                ShareEntry.share(this);
                break;
            }
        }
    }


    @Override
    protected void onPause() {
        // The keyboard is hidden here and again in onDestroy, so it does not stay up once the
        // screen leaves the foreground.
        AndroidUtils.hideSoftInput(SearchActivity.this, searchInput);
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        AndroidUtils.hideSoftInput(SearchActivity.this, searchInput);
        super.onDestroy();
    }
}
