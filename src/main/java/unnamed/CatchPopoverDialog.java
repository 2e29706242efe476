/*
 * Shows a full-screen, undimmed, non-cancelable popover with a message built from catchCount.
 * onCreateDialog removes the title and frame and turns off all cancelling. onStart shifts the
 * window and stretches it to the display size. Clicks reach onButtonClick: the cancel view
 * dismisses the dialog, while the catch-at-once view posts an event on the default EventBus and
 * leaves the dialog open.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;

import org.greenrobot.eventbus.EventBus;

public class CatchPopoverDialog extends android.support.v4.app.DialogFragment {

    protected RelativeLayout container;
    protected TextView cancelView;
    protected TextView catchAtOnceView;
    protected TextView messageView;
    /**
     * Inserted into the message by updateMessage; defaults to 100.
     */
    protected int catchCount = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_catch_popover, container);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    protected void updateMessage() {
        if (getResources() != null) {
            // The count is formatted as a string into the resource text, so 100 becomes "100"
            // wherever the format has %s.
            messageView.setText(String.format(getResources().getString(R.string.dialog_catch_pop), catchCount + ""));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero dim keeps the screen behind unshaded; y = 100 moves the window 100 px from the
        // position its gravity gives.
        params.dimAmount = 0;
        params.y = 100;
        window.setAttributes(params);
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The window is set to the full display width and height in pixels, taken from the
            // activity's default display.
            dialog.getWindow().setLayout(1 * metrics.widthPixels, 1 * metrics.heightPixels);
        }
    }

    private void closeDialog() {
        try {
            // Exceptions from dismiss are printed, so closing never propagates an error to the
            // click handler.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.tv_catch_cancel:
                closeDialog();
                break;
            case R.id.tv_catch_at_once:
                // Only publishes BooleanHolder(true) for subscribers; the popover is not closed
                // here.
                EventBus.getDefault().post(new BooleanHolder(true));
                break;
        }
    }

}
