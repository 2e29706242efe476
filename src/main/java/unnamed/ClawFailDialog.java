/*
 * Shows a non-cancelable, undimmed, full-screen dialog with a seconds countdown and reports how it
 * ended to a weakly held listener. startCountdown shows the starting value and schedules a
 * one-second timer. Each tick posts the new value to the main thread, and once the count passes
 * zero the dialog closes as an exit. onExitClawing and onContinueClawing stop the timer first,
 * then close the dialog and pass false or true respectively to the listener.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class ClawFailDialog extends android.support.v4.app.DialogFragment {
    protected RelativeLayout container;
    protected RelativeLayout panelLayout;

    protected TextView countdownText;
    protected Button continueButton;

    /**
     * Copied into the timer's counter when the timer starts, so later changes do not affect a
     * running countdown.
     */
    protected int countdownSeconds = 10;
    private final static int COUNTDOWN_INTERVAL = 1000;

    private Timer countdownTimer;

    // listener
    private WeakReference<ClawingListener> listenerRef;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        // set background color to transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_claw_fail, container);
        return view;
    }

    protected void startCountdown() {
        showCountdown(countdownSeconds);
        startTimer();
    }

    private void showCountdown(int second) {
        try {
            // The number sits between white font fragments, which Html.fromHtml turns into spans.
            // A failure, such as countdownText not yet bound, is only printed.
            String mSeconds = "" + second;
            StringBuilder sb = new StringBuilder();
            sb.append("<font color=#ffffff>");
            sb.append("(");
            sb.append("</font>");
            sb.append("<font color=#ffffff>");
            sb.append(mSeconds);
            sb.append("</font>");
            sb.append("<font color=#ffffff>");
            sb.append("秒后下一个玩家可进入)");
            sb.append("</font>");
            countdownText.setText(Html.fromHtml(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // dimAmount 0 leaves the screen behind undimmed, and y moves the window 100 pixels from
        // its gravity position. The window is then sized to the display's full width and height in
        // pixels.
        lp.dimAmount = 0f;
        lp.y = 100;
        window.setAttributes(lp);
        Dialog dialog = getDialog();
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // fullscreen
            dialog.getWindow().setLayout(1 * dm.widthPixels, 1 * dm.heightPixels);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setListener(ClawingListener listener) {
        // Held weakly, so the dialog does not keep the listener alive. If the listener has been
        // collected, dismissAndNotify closes the dialog without notifying anyone.
        listenerRef = new WeakReference<>(listener);
    }

    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    private void startTimer() {
        // A one-element array lets the anonymous task change the counter. With 10, the first tick
        // runs at once and shows 9, and later ticks show 8 down to 0 one second apart. The tick
        // after 0 cancels the timer, posts the exit and also posts a display of 0.
        final int[] seconds = new int[]{countdownSeconds};
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (seconds[0] > 0) {
                    seconds[0] -= 1;
                } else {
                    countdownTimer.cancel();
                    WorkerThreads.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissAndNotify(false);
                        }
                    });
                }
                WorkerThreads.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showCountdown(seconds[0]);
                    }
                });
            }
        };
        countdownTimer = new Timer();
        // The task runs on the Timer's own thread, which is why every view change and the
        // dismissal are posted to the main thread.
        countdownTimer.scheduleAtFixedRate(task, 0, COUNTDOWN_INTERVAL);
    }

    private void dismissAndNotify(boolean continueClawing) {
        try {
            // Exceptions from dismiss are printed so the listener is still notified.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listenerRef != null && listenerRef.get() != null) {
            if (continueClawing) {
                listenerRef.get().onContinueClawing();
            } else {
                listenerRef.get().onExitClawing();
            }
        }
    }

    protected void onExitClawing() {
        // Stopping first keeps later ticks from also closing the dialog and reporting an exit.
        stopCountdown();
        dismissAndNotify(false);
    }

    protected void onContinueClawing() {
        stopCountdown();
        dismissAndNotify(true);
    }
}
