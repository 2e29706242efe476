/*
 * Web action "tipsView" that passes the text field of params to the TipsCallback when the text is
 * non-empty and the callback is still referenced.
 */
package unnamed;

import android.text.TextUtils;

public class TipsViewAction extends WebAction {

    @Override
    public void perform() {
        if (params != null) {
            String tips = params.optString("text");
            if (!TextUtils.isEmpty(tips)) {
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().showTips(tips);
                }
            }
        }
    }

    @Override
    public String getAction() {
        return "tipsView";
    }
}
