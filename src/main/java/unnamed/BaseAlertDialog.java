/*
 * Base alert dialog fragment: it inflates one of two layouts, shows a borderless transparent
 * dialog with the configured cancel behaviour, and turns clicks into callbacks. Subclasses fill
 * the protected view and text fields before the view is used; onResume sizes the card for the
 * current orientation. A backdrop tap, OK or Cancel goes through onButtonClick, and every
 * dismissal reports to the dismiss listener through onDismiss.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarix.main.R;

public class BaseAlertDialog extends DialogFragment {

    protected RelativeLayout container;
    protected TextView titleView;
    protected TextView contentView;
    protected Button okButton;
    protected Button cancelButton;

    protected String title;
    protected String content;
    protected String positiveText;
    protected String negativeText;
    protected boolean canceledOnTouchOutside;
    protected boolean cancelable;
    protected boolean okButtonOnly;
    private OnClickListener okListener;
    private OnClickListener cancelListener;
    private OnClickListener dismissListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // okButtonOnly decides between the OK-only layout and the two-button layout, so it has to
        // be set before the view is created.
        return inflater.inflate(okButtonOnly ? R.layout.dialog_alert_okonly : R.layout.dialog_alert, container);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must happen here, before the fragment view is set as the dialog content, because
        // requestFeature is refused after that.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Sets cancelling with the back key on the fragment, while the line above covers touches
        // outside the window.
        setCancelable(cancelable);
        // A transparent window background lets the layout draw its own card without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Falls back to portrait when resources are missing or reading the configuration throws.
     */
    private boolean isPortrait() {
        boolean isPortrait = true;
        try {
            if (getResources() != null) {
                isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPortrait;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // In portrait the card is the screen width minus 60 dp; in landscape it is a fixed 284
            // dp.
            int width = isPortrait() ?
                    DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(60.0F) : DisplayUtils.dpToPx(284.0F);
            ((RelativeLayout.LayoutParams) container.getLayoutParams()).width = width;
            // The dialog window fills the screen, so only the container's width sets the visible
            // card size; a null container before view creation is caught below.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            // The dismiss listener is called with a null view, whichever way the dialog was
            // closed.
            dismissListener.onClick(null);
        }
    }

    protected void applyTexts() {
        // Null or empty fields leave the layout's defaults; title and content views are made
        // visible only when text is given.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            okButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            cancelButton.setText(negativeText);
        }
    }

    protected void onButtonClick(View view) {
        switch (view.getId()) {
            // A tap on the backdrop closes the dialog only when outside-touch cancelling is on;
            // onDismiss then fires the dismiss listener.
            case R.id.main_view:
                try {
                    if (canceledOnTouchOutside) {
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_ok:
                try {
                    if (okListener != null) {
                        // The listener runs before dismiss; if it throws, the exception is printed
                        // and the dialog stays open.
                        okListener.onClick(view);
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_cancel:
                try {
                    if (cancelListener != null) {
                        cancelListener.onClick(view);
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void setOkListener(OnClickListener listener) {
        this.okListener = listener;
    }

    public void setCancelListener(OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setDismissListener(OnClickListener listener) {
        this.dismissListener = listener;
    }

}
