/*
 * Plays queued live comments as views that scroll across a FrameLayout. addComments appends to a
 * locked queue and calls startPlay, which starts one self-repeating message chain on a background
 * HandlerThread. Each tick takes the next displayable comment, gets a pooled view for it, measures
 * it and posts showBarrage to the main thread, then repeats after 2 seconds. When the queue runs
 * dry, the chain clears looping and stops until the next startPlay. Detaching quits the thread,
 * and reattaching builds a new thread and handler.
 */
package com.torrarix.main.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrarix.main.hades.enumerable.LiveCommentBean;
import com.torrarix.main.views.barrage.BarrageBaseTextView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import unnamed.BarrageViewPool;
import unnamed.DisplayUtils;

public class BarrageView extends FrameLayout {

        private WeakReference<Context> contextRef;
        /**
         * Guards the queue, which is filled and cleared on the caller's thread and polled on the
         * handler thread.
         */
        private Object lock = new Object();
        private BarrageHandler handler;
        private HandlerThread handlerThread;
        /**
         * True while a message chain is pending; set by startPlay and cleared on the handler
         * thread by getBarrageView.
         */
        private boolean looping;
        private BarrageViewPool viewPool;
        //弹幕队列
        private LinkedList<LiveCommentBean> queue = new LinkedList<LiveCommentBean>();

        /**
         * Static, with only a weak reference to the view, so pending messages hold no strong
         * reference to the view and a collected view ends the chain.
         */
        static class BarrageHandler extends Handler {
                private final WeakReference<BarrageView> viewRef;
                private final Handler mainHandler;
                public BarrageHandler(Looper looper, BarrageView view) {
                        super(looper);
                        viewRef = new WeakReference<BarrageView>(view);
                        mainHandler = new Handler(Looper.getMainLooper());
                }

                @Override
                public void handleMessage(Message msg) {

                    if (viewRef != null && viewRef.get() != null) {

                        final View view = viewRef.get().getBarrageView();
                        if (view != null) {

                            // The view is built on the background thread, but adding and animating
                            // it must happen on the main thread.
                            mainHandler.post(new Runnable() {
                                @Override public void run() {
                                    if (viewRef != null && viewRef.get() != null) {
                                        viewRef.get().showBarrage(view);
                                    }
                                }
                            });

                            // Rescheduled only after a view was produced, so a new comment appears
                            // at most once every 2 seconds, and an empty queue ends the chain.
                            sendEmptyMessageDelayed(0, 2000L);
                        }
                    }

                }
        }

        public BarrageView(Context context) {
                this(context, null);
        }

        public BarrageView(Context context, AttributeSet attrs) {
                this(context, attrs, 0);
        }

        public BarrageView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
                super(context, attrs, defStyleAttr);
                this.contextRef = new WeakReference<Context>(context);
                // Each instance starts its own thread, which is quit when the view is detached.
                handlerThread = new HandlerThread("query");
                handlerThread.start();

                // getLooper waits until the started thread has prepared its looper, so the handler
                // is bound to a live looper.
                handler = new BarrageHandler(handlerThread.getLooper(), this);
                viewPool = new BarrageViewPool(context);
        }

        @Override
        protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                // The field is null only after onDetachedFromWindow, so the first attach keeps the
                // thread created by the constructor.
                if (handlerThread == null) {
                        handlerThread = new HandlerThread("query");
                        handlerThread.start();
                        handler = new BarrageHandler(handlerThread.getLooper(), this);
                        // A comment added while detached set looping against the quit thread; with an
                        // empty queue the restarted loop stops at once.
                        looping = false;
                        startPlay();
                }
        }

        @Override
        protected void onDetachedFromWindow() {
                super.onDetachedFromWindow();
                if (handlerThread != null) {
                        // Quitting discards any pending tick, which ends the current chain.
                        handlerThread.quit();
                        handlerThread = null;
                }
        }


        /**
         * A null or empty list is ignored and does not restart playback.
         */
        public void addComments(List<LiveCommentBean> list) {
                if (list != null && !list.isEmpty()) {
                        enqueue(list);
                        startPlay();
                }
        }

        private void enqueue(List<LiveCommentBean> list) {
                if (list == null || list.isEmpty()) {
                        return;
                }
                synchronized (lock) {
                        queue.addAll(list);
                }
        }

        // for query.
        private synchronized LiveCommentBean getLiveCommentBean(){
                // poll returns null on an empty queue, which getBarrageView treats as the end of
                // playback.
                synchronized(lock){
                        return queue.poll();
                }
        }

        private View getBarrageView() {
                View view = null;
                // Keeps polling past comments that yield no view (an empty message, or no pooled
                // view) while the queue still has items. With the queue [empty message, "hi"], the
                // first pass yields null and the second yields the view for "hi".
                do {
                        view = createBarrageView(getLiveCommentBean());
                } while (view == null && (view != null || !queue.isEmpty()));
                // A null view here means the queue is drained; clearing looping lets the next
                // startPlay begin a new chain.
                if(view == null) {
                        Log.e("BarrageView", "[getBarrageView] ========== stop query...");
                        looping = false;
                }
                return view;
        }

        private View createBarrageView(LiveCommentBean barrage) {
                if (barrage == null || TextUtils.isEmpty(barrage.getMessage())) {
                        return null;
                }
                BarrageBaseTextView view = viewPool.obtain(barrage);
                if (view == null) {
                      Log.e("BarrageView", "[getBarrageView] >>> NULL BARRAGE_VIEW FOR BARRAGE > " + barrage);
                } else {
                        // Measuring with size 0 and UNSPECIFIED mode gives the view's natural
                        // width, which showBarrage needs before any layout pass.
                        view.measure(0, 0);
                }

                return view;
        }

        public void startPlay() {
                Log.i("BarrageView", "[startPlay] mIsInLoop = " + looping);
                // Prevents a second concurrent chain, which would double the rate at which
                // comments appear.
                if (!looping) {
                        looping = true;
                        handler.sendEmptyMessage(0);
                }
        }

        // show a barrage, update view and add listener to do some jobs after animation,
        // also remove a view then it's invisible
        private void showBarrage(final View view) {

                Log.e("BarrageView", "[content] " + (view instanceof TextView ? ((TextView)view).getText() : "NULL"));

                LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                int width = view.getMeasuredWidth();

                // With width 200 and a screen width of 1080, the view starts at translationX 1280,
                // so its left edge is at 1080 (the right screen edge). It ends at translation 0
                // with its left edge at -200, fully off the left side, after moving at a constant
                // speed for 5 seconds.
                params.leftMargin = -width;
                addView(view);

                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", width + DisplayUtils.getScreenWidth(), 0);
                animator.setDuration(5000);
                animator.setInterpolator(new LinearInterpolator());

                animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                                // After the animation ends, the view is detached and returned to
                                // the pool for reuse; any failure is only printed.
                                try {
                                        view.clearAnimation();
                                        removeView(view);
                                        animation.cancel();
                                        viewPool.recycle(view);
                                } catch(Exception e) {
                                        e.printStackTrace();
                                }

                        }
                });

                animator.start();
        }


        //Releases pooled views and clears pending comments.
        public void reset(){
                // Does not touch looping: a running chain finds the queue empty on its next tick
                // and stops itself.
                if (viewPool != null) {
                        viewPool.release();
                }

                synchronized (lock) {
                        if (queue != null) {
                                queue.clear();
                        }
                }
        }

}
