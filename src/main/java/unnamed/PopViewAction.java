/*
 * Web action "popView" that finishes the calling screen, but only when the weakly held context is
 * a live WebViewActivity.
 */
package unnamed;

import com.torrarix.main.webview.WebViewActivity;

public class PopViewAction extends WebAction {
    @Override
    public String getAction() {
        return "popView";
    }

    @Override
    public void perform() {
        if (contextRef != null && contextRef.get() != null && contextRef.get() instanceof WebViewActivity) {
            ((WebViewActivity) contextRef.get()).finish();
        }
    }
}
