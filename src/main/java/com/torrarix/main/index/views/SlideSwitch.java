/*
 * Two-state switch drawn from three bitmaps: an on background, an off background and a thumb.
 * While a finger is down, touch events move thumbX. On release or cancel the switch snaps to on or
 * off, depending on which half of the on bitmap the position falls in, and the listener hears only
 * actual changes. onDraw picks the background and thumb position from touching, thumbX, isOn and
 * pendingCheck, then clamps the thumb inside the track. setCheck sets the state from code.
 */
package com.torrarix.main.index.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torrarix.main.R;

public class SlideSwitch extends View implements View.OnTouchListener {

    /**
     * The bitmap sizes define all geometry; the on bitmap's width serves as the track width.
     */
    private Bitmap onBitmap, offBitmap, thumbBitmap;
    private boolean isOn = false;
    private float downX, thumbX;
    private boolean touching = false;
    /**
     * leftRect places the thumb at x 0, and rightRect ends at the off bitmap's right edge. Only
     * their left edges are read.
     */
    private Rect leftRect, rightRect;
    private boolean hasListener = false;
    private OnCheckChangeListener listener;
    // Set by setCheck; draws the "on" state once on the next onDraw
    private boolean pendingCheck;

    public SlideSwitch(Context context) {
        super(context);
        initBitmaps();
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initBitmaps();
    }

    public interface OnCheckChangeListener{
        void onCheckChanged(boolean isChecked);
    }

    private void initBitmaps() {
        onBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_my_on);
        offBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_my_off);
        thumbBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_my_dian);
        
        leftRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
        rightRect = new Rect(offBitmap.getWidth() - thumbBitmap.getWidth(), 0, offBitmap.getWidth(), thumbBitmap.getHeight());
        
        this.setOnTouchListener(this);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        float x;
        // While touching, the off background is drawn when thumbX is left of half the on width
        // (integer division). At rest, it is drawn only when the switch is off.
        if (touching ? thumbX < onBitmap.getWidth() / 2 : !isOn) {
            x = thumbX - thumbBitmap.getWidth() / 2;
            canvas.drawBitmap(offBitmap, matrix, paint);
        } else {
            x = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
            canvas.drawBitmap(onBitmap, matrix, paint);
        }
        // Example with an on width of 100 and a thumb width of 40: thumbX 70 gives 70 - 20 = 50;
        // thumbX 120 gives 80, which the final clamp cuts to 60; thumbX -5 gives 0.
        if (touching) {
            if (thumbX >= onBitmap.getWidth()) {
                x = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
            } else if (thumbX < 0) {
                x = 0;
            } else {
                x = thumbX - thumbBitmap.getWidth() / 2;
            }
        } else {
            // At rest, the thumb sits at rightRect.left when on or at 0 when off. The on case
            // draws the on background again.
            if (isOn) {
                x = rightRect.left;
                canvas.drawBitmap(onBitmap, matrix, paint);
            } else {
                x = leftRect.left;
            }
        }

        // pendingCheck overrides the result for one frame: on background, thumb at the right. It
        // is then cleared, so later frames follow isOn.
        if (pendingCheck) {
            canvas.drawBitmap(onBitmap, matrix, paint);
            x = rightRect.left;
            pendingCheck = !pendingCheck;
        }
        // Keeps the thumb between 0 and on width minus thumb width, so it never leaves the track.
        if (x < 0) {
            x = 0;
        } else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()) {
            x = onBitmap.getWidth() - thumbBitmap.getWidth();
        }
        canvas.drawBitmap(thumbBitmap, x, 0, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the on bitmap's bounds returns false at once, leaving the state
                // unchanged and skipping invalidate.
                if (event.getX() > onBitmap.getWidth() || event.getY() > onBitmap.getHeight()) {
                    return false;
                }
                touching = true;
                downX = event.getX();
                thumbX = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                thumbX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                boolean lastStatus = isOn;
                // Release decides from where the finger lifts: with an on width of 100, lifting at
                // x 50 or more turns the switch on.
                if (event.getX() >= (onBitmap.getWidth() / 2)) {
                    thumbX = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
                    isOn = true;
                } else {
                    thumbX = thumbX - thumbBitmap.getWidth() / 2;
                    isOn = false;
                }
                if (hasListener && lastStatus != isOn) {
                    listener.onCheckChanged(isOn);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                boolean last = isOn;
                // Cancel decides from the last tracked thumbX rather than from the event's
                // position.
                if (thumbX >= onBitmap.getWidth() / 2) {
                    thumbX = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
                    isOn = true;
                } else {
                    thumbX = thumbX - thumbBitmap.getWidth() / 2;
                    isOn = false;
                }
                if (hasListener && last != isOn) {
                    listener.onCheckChanged(isOn);
                }
                break;
        }
        // Every event that reaches this point requests a redraw and is consumed.
        invalidate();
        return true;
    }

    /**
     * Only one listener is kept; setting a new one replaces the old.
     */
    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        hasListener = true;
        this.listener = listener;
    }
    
    /**
     * Changes the state without notifying the listener and without invalidate, so the change
     * appears on the next draw. Only true sets the one-frame on override.
     */
    public void setCheck(boolean checked) {
        pendingCheck = checked;
        isOn = checked;
    }
}
