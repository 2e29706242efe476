/*
 * Dispatches a JSON message from a web view to the first registered WebAction whose action name
 * matches, after giving it the message, context and callback. For
 * {"action":"tipsView","params":{"text":"Hi"}}, PayAction doesn't match, TipsViewAction does, and
 * it shows "Hi".
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WebViewDelegate {
    private List<WebAction> handlers = new ArrayList<>();


    public WebViewDelegate() {
        registerHandlers();
    }


    private void registerHandlers() {
        handlers.clear();

        handlers.add(new PayAction());
        handlers.add(new TipsViewAction());
        handlers.add(new PopViewAction());

    }

    public void invokeMethod(String data, TipsCallback callback, Context context) {
        Log.i("WebViewDelegate", "[invokeMethod] " + data);

        if (!TextUtils.isEmpty(data)) {
            for (WebAction action : this.handlers) {
                if (action.matches(data)) {
                    action.setAction(data);
                    // The same action objects serve every call, so a null context or callback
                    // leaves the one from an earlier call in place.
                    if (context != null)
                        action.setContext(context);
                    if (callback != null)
                        action.setCallback(callback);
                    action.handle();
                    // Stops at the first match, so at most one action runs per message.
                    break;
                }
            }
        }
    }
}
