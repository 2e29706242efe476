/*
 * Base layout for a comment entry bar with an edit field, a send text view and a send button. The
 * view fields are null here and are assigned by a subclass after inflation, which must happen
 * before bindTextWatcher, sendComment, the keyboard methods or the text setters are called. Send
 * goes through a SendCommentListener that receives the trimmed text.
 */
package com.torrarix.main.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AndroidUtils;

public class CommentInputView extends RelativeLayout{

    protected ImageButton sendButton;

    protected TextView sendTextView;

    protected EditText commentEdit;

    private SendCommentListener sendListener;

    public CommentInputView(Context context) {
        this(context,null);
    }

    public CommentInputView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommentInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setOnSendCommentClickListener(SendCommentListener listener) {
        this.sendListener = listener;
    }


    protected void bindTextWatcher(){
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length, so whitespace alone enables send, while sendComment
                // still ignores it.
                sendTextView.setEnabled(s.length()>0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 发送评论回调
     */
    public interface SendCommentListener {
        void onSend(String comment);
    }


    /**
     * 发送评论
     */
    protected void sendComment() {
        // Trimmed text that is empty is dropped, and so is any text when no listener is set.
        String comment = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            return;
        }
        if (sendListener != null) {
            sendListener.onSend(comment);
        }
    }


    /**
     * 显示键盘
     */
    public void showKeyboard() {
        AndroidUtils.showSoftInput(getContext(), commentEdit);
        commentEdit.requestFocus();
    }

    /**
     *
     * 隐藏键盘
     */
    public void hideKeyboard() {
        AndroidUtils.hideSoftInput(getContext(), commentEdit);
    }

    public void setText(String text) {
        // A null or empty argument clears the field instead of being passed to setText.
        if (TextUtils.isEmpty(text)) {
            commentEdit.setText("");
        } else {
            commentEdit.setText(text);
            // Places the cursor after the inserted text.
            commentEdit.setSelection(text.length());
        }
    }

    public void clearText(){
        commentEdit.setText("");
    }

}
