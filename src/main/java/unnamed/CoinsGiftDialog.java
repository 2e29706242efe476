/*
 * Base dialog fragment that shows a coin count in a borderless, non-cancelable window. Subclasses
 * fill the view fields and coinCount. onResume then sizes the dialog card to the screen width less
 * a 60 dp margin and stretches the window to full screen. updateCoinCount writes the formatted
 * count, and onConfirm dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;

public class CoinsGiftDialog extends DialogFragment {
    protected int coinCount;
    protected RelativeLayout mainLayout;
    protected RelativeLayout dialogLayout;
    protected TextView coinCountView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before the dialog gets content, which is why it is
        // done here at creation.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Back presses are ignored as well as outside touches, so the dialog closes through
        // dismiss, as onConfirm does.
        setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_coins_gift, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // If dpToPx(60) gives 180 on a 1080-pixel-wide screen, the card becomes 900 px wide.
            int dialogWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(60.0F);

            RelativeLayout.LayoutParams dialogParams = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();
            dialogParams.width = dialogWidth;

            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void updateCoinCount() {
        try {
            // coinCount is passed as a string, so the resource's placeholder gets its text form; a
            // count of 30 is passed as "30".
            coinCountView.setText(String.format(getContext().getString(R.string.gift_coins_count), coinCount + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onConfirm() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
