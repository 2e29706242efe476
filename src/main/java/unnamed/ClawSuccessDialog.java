/*
 * Shows the result of a successful catch with a countdown driven by a Timer that ticks once a
 * second. afterViews starts the count. Both buttons, and the count reaching zero, end in
 * dismissAndNotify, which stops the timer, closes the dialog and tells the weakly held
 * ClawingListener to continue or exit. A null timer marks the dialog as already finished.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;
import com.torrarix.main.profile.MyDollActivity_;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Caught-a-doll dialog: "order" leaves the game for the doll list, "claw again" starts the next
 * round, and when the wait countdown runs out it closes and leaves the game.
 */
public class ClawSuccessDialog extends DialogFragment {
    protected RelativeLayout dialogLayout;
    protected Button orderButton;
    protected RelativeLayout clawAgainLayout;
    protected TextView timeView;

    /**
     * Seconds the player gets to choose; set from the arguments by the generated subclass.
     */
    protected int durationWaitCountDown;

    private Timer countdownTimer;
    private WeakReference<ClawingListener> listenerRef;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Neither an outside touch nor back closes it, so only the buttons or the countdown end
        // the dialog.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_claw_success, container, false);
    }

    public void setListener(ClawingListener listener) {
        // Held weakly so the dialog does not keep the listener alive; once the listener is
        // collected, nobody is told.
        listenerRef = new WeakReference<>(listener);
    }

    protected void afterViews() {
        // A one-element array, because the anonymous TimerTask cannot assign a local. For 3
        // seconds the text reads 3, then 2, 1 and 0 one second apart, and at 0 the dialog closes.
        final int[] seconds = {durationWaitCountDown};
        showTime(seconds[0]);
        countdownTimer = new Timer();
        countdownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (seconds[0] > 0) {
                    seconds[0]--;
                }
                final int left = seconds[0];
                // The timer runs on its own thread, so the text change and the dismissal are
                // posted to the main thread.
                WorkerThreads.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showTime(left);
                        if (left == 0) {
                            dismissAndNotify(false);
                        }
                    }
                });
                // The task cancels itself at zero so no further ticks are posted.
                if (left == 0) {
                    cancel();
                }
            }
        }, 1000, 1000);
    }

    private void showTime(int seconds) {
        if (timeView != null) {
            timeView.setText(getString(R.string.claw_success_time_left, seconds));
        }
    }

    protected void onOrderClick() {
        if (getActivity() != null) {
            startActivity(MyDollActivity_.intent(getActivity()).get());
        }
        dismissAndNotify(false);
    }

    protected void onClawAgainClick() {
        dismissAndNotify(true);
    }

    /**
     * Stops the countdown, closes the dialog and tells the room whether to play again; runs once.
     */
    private void dismissAndNotify(boolean continueClawing) {
        // A second call, such as the countdown reaching zero after a button click, finds no timer
        // and does nothing.
        if (countdownTimer == null) {
            return;
        }
        countdownTimer.cancel();
        countdownTimer = null;
        // A failing dismiss is only printed, so the listener is still told.
        try {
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
}
