/*
 * A four-button direction pad for the claw. Each click vibrates, reports a ClawDirection to the
 * listener if one is still reachable, and plays a key sound. The buttons are assigned by a
 * subclass after layout inflation. The sound player is created in the constructor and freed only
 * through releasePlayer, which the owner calls when done with the view.
 */
package com.torrarix.main.claw.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.torrarix.main.R;

import java.lang.ref.WeakReference;

import unnamed.ClawDirection;
import unnamed.ClawMoveListener;
import unnamed.VibratorHelper;

public class ClawOperationView extends RelativeLayout {

    /**
     * Timing pattern passed to the vibrator helper on every direction click.
     */
    private static final long[] VIBRATE_PATTERN = { 400, 300 };

    protected ImageButton leftButton;
    protected ImageButton backwardButton;
    protected ImageButton rightButton;
    protected ImageButton forwardButton;

    /**
     * Held weakly so the view does not keep the listener alive; it is checked for clearing before
     * use.
     */
    private WeakReference<ClawMoveListener> moveListener;
    private MediaPlayer player = null;

    public ClawOperationView(Context context) {
        this(context, null);
    }

    public ClawOperationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClawOperationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        feedback = new VibratorHelper(context);
        // Created once and reused for every click instead of making a player per press.
        player = MediaPlayer.create(context, R.raw.bg_direction_key);
    }

    public void setOnClawMoveListener(ClawMoveListener listener) {
        moveListener = new WeakReference<>(listener);
    }

    /**
     * Needs the buttons to be bound already, since it dereferences all four fields.
     */
    public void setButtonsEnabled(final boolean enabled) {
        leftButton.setEnabled(enabled);
        rightButton.setEnabled(enabled);
        forwardButton.setEnabled(enabled);
        backwardButton.setEnabled(enabled);
    }

    /**
     * Takes the clicked button and maps its id to a direction. An unknown id still vibrates and
     * plays the sound, but notifies no one.
     */
    protected void onDirectionClick(View view) {
        ClawDirection direction;

        // The left and right buttons send the opposite direction.
        switch (view.getId()) {
            case R.id.btn_claw_left:
                direction = ClawDirection.RIGHT;
                break;
            case R.id.btn_claw_backward:
                direction = ClawDirection.BACKWARD;
                break;
            case R.id.btn_claw_right:
                direction = ClawDirection.LEFT;
                break;
            case R.id.btn_claw_forward:
                direction = ClawDirection.FORWARD;
                break;
            default:
                direction = null;
                break;
        }

        feedback.vibratePattern(VIBRATE_PATTERN, -1);

        // The listener hears only about recognised buttons, and only while its referent has not
        // been collected.
        if (direction != null && (moveListener != null &&
                moveListener.get() != null)) {
            moveListener.get().onClawMoving(direction);
        }

        playSound();
    }

    private void playSound() {
        player.start();
    }

    /**
     * Clearing the field after release makes a second call do nothing; any exception is printed
     * and swallowed.
     */
    public void releasePlayer() {
        try {
            if (null != player) {
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Set in the constructor before any click can reach onDirectionClick.
     */
    private VibratorHelper feedback;
}
