/*
 * Shows queued notices one at a time as a small bubble with the sender's avatar and message text.
 * enqueueNotices appends to a queue and starts display when nothing is showing. displayNotice
 * fills the views and posts itself again 500 ms later with the next queued notice, or with null,
 * which hides the bubble and clears isShowing. clearNotices empties the queue and resets the flag.
 */
package com.torrarix.main.index.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.hades.enumerable.NoticeBean;
import com.torrarix.network.images.SquareDraweeView;

import java.util.LinkedList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.WorkerThreads;

public class IndexBarrageView extends RelativeLayout {



    protected SquareDraweeView barrageImage;
    protected TextView barrageText;


    public IndexBarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Width wraps content (-2 is WRAP_CONTENT), height is a fixed 35 dp, and there is a 10 dp
        // left margin.
        LayoutParams layoutParams = new LayoutParams(-2, DisplayUtils.dpToPx(35.0F));
        layoutParams.leftMargin = DisplayUtils.dpToPx(10.0F);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.bg_barrage_backround); //设置弹幕背景
    }

    public IndexBarrageView(Context context) {
        this(context, null);
    }

    public IndexBarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Read by the posted runnable, which removes the head before each display.
     */
    private LinkedList<NoticeBean> pendingNotices = new LinkedList<>();
    private boolean isShowing;


    public void enqueueNotices(List<NoticeBean> notices) {
        pendingNotices.addAll(notices);
        showNext();
    }

    private void showNext() {
        // While a notice is showing, new notices only wait; the running chain of delayed posts
        // picks them up.
        if (!isShowing && !pendingNotices.isEmpty()) {
            NoticeBean notice = pendingNotices.get(0);
            pendingNotices.remove(0);
            displayNotice(notice);
        }
    }

    public void clearNotices() {
        pendingNotices.clear();
        isShowing = false;
    }


    /**
     * Empty hook, called once the views are bound.
     */
    protected void onBarrageShown() {

    }


    // Shows one notice, then moves on to the next queued one after a short delay; hides itself when none is left.
    private void displayNotice(NoticeBean barrage) {
        // A null notice or one with an empty message ends the chain: the view hides and isShowing
        // goes false, so the next enqueue starts again. Example: three queued notices show for 500
        // ms each, then a fourth post finds the queue empty and hides the view.
        if (null != barrage && !TextUtils.isEmpty(barrage.getMessage())) {
            // The avatar URI is parsed from the notice user's field as it stands.
            barrageImage.setUri(Uri.parse(barrage.getUser().avatar));
            barrageText.setText(TextUtils.isEmpty(barrage.getMessage()) ? "" : barrage.getMessage());

            if (getVisibility() != View.VISIBLE) {
                setVisibility(VISIBLE);
            }

            WorkerThreads.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != pendingNotices && !pendingNotices.isEmpty()) {
                        NoticeBean barrage = pendingNotices.get(0);
                        pendingNotices.remove(0);
                        displayNotice(barrage);
                    } else {
                        displayNotice(null);
                    }
                }
            }, 500);
            isShowing = true;
        } else {
            setVisibility(View.GONE);
            isShowing = false;
        }

    }
}
