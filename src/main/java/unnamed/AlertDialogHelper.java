/*
 * Gives callers a fluent way to set up and show the alert dialog. AlertDialogBuilder gathers
 * texts, flags and three click listeners. show() passes the texts and flags through AlertDialog's
 * argument builder, sets the listeners on the resulting instance, and shows it on the given
 * FragmentManager under the tag fragment_alert.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View.OnClickListener;

public class AlertDialogHelper {


    public static AlertDialogBuilder newBuilder(FragmentManager fragmentManager) {
        return new AlertDialogBuilder(fragmentManager);
    }

    public static class AlertDialogBuilder {

        private FragmentManager fragmentManager;
        private String title;
        private String content;
        private String positiveText;
        private String negativeText;
        /**
         * Both cancel flags default to true and okButtonOnly to false; texts left unset stay null,
         * so the layout's own texts remain.
         */
        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;
        private boolean okButtonOnly;
        private OnClickListener okListener;
        private OnClickListener cancelListener;
        private OnClickListener dismissListener;

        public AlertDialogBuilder(FragmentManager fragmentManager) {
            this.okButtonOnly = false;
            this.fragmentManager = fragmentManager;
        }

        public AlertDialogBuilder title(String title) {
            this.title = title;
            return this;
        }

        public AlertDialogBuilder content(String content) {
            this.content = content;
            return this;
        }

        public AlertDialogBuilder positiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public AlertDialogBuilder negativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public AlertDialogBuilder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public AlertDialogBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialogBuilder okButtonOnly(boolean isOkButtonOnly) {
            this.okButtonOnly = isOkButtonOnly;
            return this;
        }

        public AlertDialogBuilder okListener(OnClickListener listener) {
            this.okListener = listener;
            return this;
        }

        public AlertDialogBuilder cancelListener(OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public AlertDialogBuilder dismissListener(OnClickListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Returns true once the show call has been made, and false if any step threw; the
         * exception is printed and not rethrown.
         */
        public boolean show() {
            try {
                BaseAlertDialog dialog = AlertDialog.builder()
                        .title(title)
                        .content(content)
                        .positiveText(positiveText)
                        .negativeText(negativeText)
                        .canceledOnTouchOutside(canceledOnTouchOutside)
                        .cancelable(cancelable)
                        .okButtonOnly(okButtonOnly)
                        .build();
                // Listeners cannot go into the argument bundle, so they are held only by this
                // dialog instance; null is allowed for each.
                dialog.setOkListener(okListener);
                dialog.setCancelListener(cancelListener);
                dialog.setDismissListener(dismissListener);
                // The tag fragment_alert is shared by every dialog shown through this helper.
                dialog.show(fragmentManager, "fragment_alert");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

    }

}
