/*
 * Shows the share grid in a bottom PopupWindow over a dimming ShareOverlay and closes both once a
 * share is handed off or the popup is dismissed. show first sets ShareDispatcher's callback and a
 * close listener, then builds the grid. The grid sends taps to gridListener, which checks the
 * network and the share data before calling ShareDispatcher.share. The dispatcher's close listener
 * then calls dismiss. Static fields hold the one popup, and showing stops show from opening a
 * second one.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.torrarix.main.R;
import com.torrarix.main.share.views.PopupShareGridView;
import com.torrarix.main.share.views.PopupShareGridView_;

import java.lang.ref.WeakReference;

public class SharePopup {
    /**
     * Activity from the latest show, read when hiding the overlay.
     */
    private static WeakReference<Activity> activityRef;

    private static PopupWindow popupWindow;

    /**
     * Set only after the window is shown and cleared on dismissal; while it is true, show ignores
     * calls.
     */
    private static boolean showing;

    private static PopupShareGridView.OnShareViewClickListener gridListener
            = new PopupShareGridView.OnShareViewClickListener() {
        // Checks run in order: with no network a toast is shown and the method stops, then the
        // same for a null shareBase; only after both does the dispatcher run.
        @Override
        public void onShareClick(ShareChannel key, ShareBase shareBase, Activity activityRef) {
            if (!NetworkUtils.isNetworkConnected(activityRef)) {
                Toast.makeText(activityRef, activityRef.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                return;
            }
            if (shareBase == null) {
                Toast.makeText(activityRef, activityRef.getString(R.string.error_get_share_info), Toast.LENGTH_SHORT).show();
                return;
            }
            ShareDispatcher.share(key, shareBase, activityRef);
        }
    };

    public static void show(Activity activity, ShareBase shareBase, ShareChannelHandler.ShareCallback callback) {
        if (!showing) {
            activityRef = new WeakReference<>(activity);
            // Replaces any callback left from an earlier popup. ShareEntry passes null, so
            // outcomes then reach no caller.
            ShareDispatcher.setCallback(callback);
            ShareDispatcher.setCloseListener(new ShareDispatcher.ShareCloseListener() {
                @Override
                public void onClose() {
                    dismiss();
                }
            });
            View contentView = activity.getLayoutInflater().inflate(R.layout.view_popup_share, null);
            PopupShareGridView gridView = PopupShareGridView_.build(activity, null);
            gridView.setOnShareViewClickListener(gridListener);
            gridView.setShareBase(shareBase);
            gridView.setActivity(activityRef.get());
            // shareBase must be non-null here, because getChannels is called on it directly.
            gridView.setChannels(shareBase.getChannels());
            ((ViewGroup) contentView).addView(gridView);
            // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT. Focusable true lets the
            // window take key events such as back.
            popupWindow = new PopupWindow(contentView, -1, -2, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // A non-null background drawable, even one without a bitmap, together with
            // outside-touchable, lets a touch outside dismiss the window on older Android
            // versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
            popupWindow.getContentView().setFocusableInTouchMode(true);
            popupWindow.getContentView().setFocusable(true);
            // Runs on every dismissal, including an outside touch or back, so showing and the
            // overlay are reset even when dismiss() was not called.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    try {
                        showing = false;
                        ShareOverlay.hide(activityRef.get());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
            try {
                // Anchored to the bottom of the activity's root view, centered horizontally.
                popupWindow.showAtLocation(activity.findViewById(android.R.id.content).getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindow.showAsDropDown(contentView);
                // Set only if both show calls succeed. On failure, a later show may try again,
                // and the overlay below is not shown.
                showing = true;
            } catch (Exception e) {
                DebugUtils.logException(e);
                e.printStackTrace();
                return;
            }
            try {
                // If the overlay fails it is only logged, and the popup stays open.
                ShareOverlay.show(activityRef.get());
            } catch (Exception e) {
                DebugUtils.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * popupWindow is set to null, so repeated calls do nothing. Dismissing the window also runs
     * the dismiss listener set in show.
     */
    public static void dismiss() {
        {
            try {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    showing = false;
                    ShareOverlay.hide(activityRef.get());
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugUtils.logException(e);
            }
        }
    }
}
