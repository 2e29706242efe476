/*
 * Activity base that, after every setContentView variant, looks up an optional back icon, title
 * text and action text and routes their clicks to onPressedBackBtn and onActionClick. The title
 * and action setters do nothing when the view is absent or the text is empty, so layouts without a
 * title bar still work. Subclasses override onActionClick, and onPressedBackBtn defaults to
 * BaseActivity's back handling.
 */
package com.torrarix.main.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrarix.main.R;

public class TitledActivity extends BaseActivity implements View.OnClickListener {

    protected ImageView backButton;
    protected TextView titleView, actionView;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViews();
    }

    /**
     * Any lookup returns null when the layout lacks that id, and only views that are found get
     * this activity as their click listener. Setting new content reruns the lookups against the
     * new layout.
     */
    protected void initViews() {
        try {
            backButton = (ImageView) findViewById(R.id.iv_back);
            titleView = (TextView) findViewById(R.id.tv_title);
            actionView = (TextView) findViewById(R.id.tv_action);

            if (backButton != null)
                backButton.setOnClickListener(this);
            if (actionView != null)
                actionView.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title keeps the old text; the resource-id overload also passes through
        // here.
        if (titleView != null && !TextUtils.isEmpty(title))
            titleView.setText(title);
    }

    public void setActionTitle(CharSequence action) {
        setActionTitle(action, true);
    }

    public void setActionTitle(CharSequence action, boolean visible) {
        // Visible false or empty text does nothing, so this never hides an action view that is
        // already shown.
        if (visible && actionView != null && !TextUtils.isEmpty(action)) {
            actionView.setText(action);
            actionView.setVisibility(View.VISIBLE);
        }
    }

    public void setActionTitle(CharSequence action, boolean visible, int textSize) {
        if (visible && actionView != null && !TextUtils.isEmpty(action)) {
            actionView.setText(action);
            // setTextSize(float) treats the value as scaled pixels.
            actionView.setTextSize(textSize);
            actionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onPressedBackBtn();
                break;
            case R.id.tv_action:
                onActionClick();
                break;
            default:

                break;
        }
    }

    public void onPressedBackBtn() {
        onBackPressed();
    }

    /**
     * Empty hook that subclasses override to handle action-view clicks.
     */
    protected void onActionClick() {

    }

}
