/*
 * A comment-entry panel made of a text input, a row of recommended barrages and a mask view whose
 * height follows the soft keyboard. A RecommendedBarrageClickEvent, delivered on the main thread,
 * copies the tapped barrage's text into the input. Sending hides the panel, clears the input and
 * sends the text as a JSON "msg" request with the next session sequence number, allowing only one
 * request in flight. When the keyboard observer reports the keyboard closed, the panel hides.
 * LivingCommentLayout_ assigns the views and calls setupViews; release unregisters from the event
 * bus and stops the observer.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solrinix.socket.data.RequestMessage;
import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.RecommendedBarrage;
import com.torrarix.main.views.CommentInputView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.umeng.analytics.MobclickAgent;

import unnamed.HadesRequestManager;
import unnamed.HadesBody;
import unnamed.ItemList;
import unnamed.KeyboardStateObserver;
import unnamed.RecommendedBarrageClickEvent;
import unnamed.SessionManager;
import unnamed.StringResponseCallback;

public class LivingCommentLayout extends RelativeLayout implements KeyboardStateObserver.Callback, CommentInputView.SendCommentListener
{
    protected View maskView;

    protected CommentInputView commentInput;

    protected RecommendedBarrageView barrageView;

    /**
     * Created in setupViews; release checks for null, so calling it earlier only unregisters from
     * the event bus.
     */
    private KeyboardStateObserver keyboardListener;

    /**
     * Set only by onKeyboardShowing; hide and the panel's touch listener check it before asking
     * the input to hide the keyboard.
     */
    private boolean keyboardShowing;

    /**
     * Last height applied to the mask, kept so an unchanged height does not trigger a new layout
     * pass.
     */
    private int keyboardHeight;

    /**
     * True from dispatch until the callback's onResult or onFailure runs.
     */
    private boolean sendingBarrage;

    /**
     * Weak, so the pending request callback does not keep the context alive; get() may then return
     * null.
     */
    private WeakReference<Context> contextRef;


    public LivingCommentLayout(Context context)
    {
        this(context, null);
    }

    public LivingCommentLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LivingCommentLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
        // The isRegistered check keeps the same instance from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void release()
    {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (keyboardListener != null) keyboardListener.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecommendedBarrageClickEvent event)
    {
        if (event != null && event.getBarrage() != null && !TextUtils.isEmpty(event.getBarrage().msg))
        {
            commentInput.setText(event.getBarrage().msg);
        }
    }

    protected void setupViews()
    {
        // Every global layout pass reaches the observer, which reports keyboard visibility and
        // height back through this instance's Callback methods.
        keyboardListener = new KeyboardStateObserver(true, false, true, this, this);
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        setupTouchListeners();
        commentInput.setOnSendCommentClickListener(this);
    }

    private void setupTouchListeners()
    {
        // Touches that reach the panel itself close an open keyboard. Returning false leaves the
        // event to normal handling.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyboardShowing) {
                    commentInput.hideKeyboard();
                }
                return false;
            }
        });
        // Returning true marks touches on the input as handled, so they do not fall through to the
        // panel's listener and close the keyboard.
        commentInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Same for the barrage row, so scrolling or tapping suggestions keeps the keyboard open.
        barrageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void showRecommendedBarrages(ItemList<RecommendedBarrage> barrages)
    {
        // A null or empty list hides the suggestion row instead of showing an empty strip.
        if (barrages == null || barrages.isEmpty()) {
            barrageView.setVisibility(GONE);
        } else {
            barrageView.setVisibility(VISIBLE);
            barrageView.setBarrages(barrages);
        }
    }

    public void show()
    {
        setVisibility(VISIBLE);
        // The mask height is adjusted later, once the observer reports the keyboard as showing and
        // gives its height.
        commentInput.showKeyboard();
    }

    public void hide()
    {
        setVisibility(View.GONE);
        // The keyboard is only dismissed when the observer last reported it open.
        if (keyboardShowing) commentInput.hideKeyboard();
    }

    private void setKeyboardHeight(int height)
    {
        // Only real changes are applied. For example, a report of 800 px sets the mask height to
        // 800, and a second 800 report does nothing.
        if (keyboardHeight != height) {
            keyboardHeight = height;
            ViewGroup.LayoutParams params = maskView.getLayoutParams();
            params.height = height;
            maskView.setLayoutParams(params);
        }
    }

    @Override
    public void onKeyboardShowing(boolean showing)
    {
        keyboardShowing = showing;
        Log.i("LivingCommentLayout", "[onKeyboardShowing] >>> " + showing);
        // Any way of closing the keyboard hides the panel. keyboardShowing is already false by
        // then, so hide does not ask for the keyboard again.
        if (!showing) {
            hide();
        }
    }

    @Override
    public void onKeyboardHeight(int height)
    {
        Log.i("LivingCommentLayout", "[onKeyboardHeight] >>> " + height);
        // Heights reported while the keyboard is hidden are ignored, so the mask keeps its last
        // size.
        if (keyboardShowing) {
            setKeyboardHeight(height);
        }
    }

    @Override
    public void onSend(final String msg)
    {
        try {
            Log.i("LivingCommentLayout", "[SendBarrage] >>>> " + msg);
            final JSONObject object = new JSONObject();
            object.put("msg", msg);
            // Hiding and clearing happen before the in-flight check, so a message sent while
            // another is pending is discarded without a request.
            hide();
            commentInput.clearText();
            // Only one barrage request is sent at a time
            if (!sendingBarrage) {
                sendingBarrage = true;
                // Counted once for each request actually dispatched.
                MobclickAgent.onEvent(getContext(), "PAGE_CLAWLIVING_SEND_BARRAGE");
                // The payload is the JSON text; for input hi it is {"msg":"hi"}.
                RequestMessage message = new RequestMessage(11, SessionManager.getInstance().nextSeqNum(), object.toString());
                HadesRequestManager.getInstance().sendRequest(message, new StringResponseCallback(){
                    @Override
                    public void onResult(int seqNum, String result) {
                        Log.i("LivingCommentLayout", String.format("[SendBarrage] SUCCESS content = %s, result = %s", msg, result));
                        // Cleared on both success and failure, so the next send is allowed either
                        // way.
                        sendingBarrage = false;
                    }

                    @Override
                    public void onFailure(HadesBody body, Throwable error) {
                        Log.e("LivingCommentLayout", String.format("[SendBarrage] ERROR content = %s, hadesBody = %s", msg, body), error);
                        sendingBarrage = false;
                        try {
                            // If the context has been collected, get() returns null and the
                            // resulting exception is caught here.
                            Toast.makeText(contextRef.get(), contextRef.get().getResources().getString(R.string.tip_send_barrage_fail), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Catches JSONException from put and any error raised while dispatching.
            Log.e("LivingCommentLayout", "[SendBarrage]", e);
        }
    }
}
