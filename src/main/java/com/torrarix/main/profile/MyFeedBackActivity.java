/*
 * Runs the feedback form. setupTitle limits the input to MAX_LENGTH, keeps a live remaining-count
 * label and shows the form panel. onFeedbackClick sends the submit button to submit and the
 * "again" hint back to the form. submit sends the trimmed text through ApiClient, and on finish it
 * clears the input and shows the thank-you panel.
 */
package com.torrarix.main.profile;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.base.TitledActivity;

import unnamed.ApiClient;
import unnamed.GameDataListener;

/**
 * Feedback form: the text goes to the server as advice; after a success the form is swapped for a
 * thank-you panel whose hint opens the form again.
 */
public class MyFeedBackActivity extends TitledActivity {

    /**
     * Both the input filter and the counter use this limit, so the counter never goes below 0:
     * with 180 characters typed it shows 20.
     */
    private static final int MAX_LENGTH = 200;

    protected LinearLayout formLayout;
    protected EditText feedbackInput;
    protected Button submitButton;
    protected TextView remainingCountText;
    protected TextView hintText;
    protected LinearLayout successLayout;

    protected void setupTitle() {
        setTitle(R.string.feedback_title);
        // LengthFilter also cuts pasted text down to 200 characters.
        feedbackInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showRemainingCount();
            }
        });
        // Sets the starting count, which is 200 for an empty input.
        showRemainingCount();
        showForm(true);
    }

    private void showRemainingCount() {
        // Counts the untrimmed length, spaces included, while submit sends the trimmed text.
        remainingCountText.setText(getString(R.string.feedback_remaining_count,
                MAX_LENGTH - feedbackInput.getText().length()));
    }

    private void showForm(boolean form) {
        // The two panels always take opposite visibility, so only one shows at a time.
        formLayout.setVisibility(form ? View.VISIBLE : View.GONE);
        successLayout.setVisibility(form ? View.GONE : View.VISIBLE);
    }

    protected void onFeedbackClick(View view) {
        // Clicks from any other id are ignored.
        switch (view.getId()) {
            case R.id.btn_submit_feedback:
                submit();
                break;
            case R.id.tv_feedback_again:
                showForm(true);
                break;
        }
    }

    /**
     * Blank text is refused; the button stays disabled while the request runs.
     */
    private void submit() {
        // Trimming makes text of only spaces count as empty.
        String advice = feedbackInput.getText().toString().trim();
        if (TextUtils.isEmpty(advice)) {
            showToastRes(R.string.feedback_empty);
            return;
        }
        // Disabling the button keeps a second request from starting while this one runs.
        submitButton.setEnabled(false);
        ApiClient client = new ApiClient();
        client.setListener(new GameDataListener() {
            @Override
            public void onFinish() {
                submitButton.setEnabled(true);
                // Clearing the input means the "again" hint opens an empty form with the full
                // count.
                feedbackInput.setText("");
                showForm(false);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                // On failure the text is kept so the user can send it again.
                submitButton.setEnabled(true);
                showToastRes(R.string.feedback_failed);
            }
        });
        client.submitAdvice(advice);
    }
}
