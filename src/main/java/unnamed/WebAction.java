/*
 * Base for JSON messages from a web page: matches checks the action field, then handle parses
 * params from the stored message and runs perform. Context and callback are held weakly, so an
 * action doesn't keep them alive.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebAction {
    /**
     * Holds the whole JSON message set by setAction, not just the action name.
     */
    protected String action;
    protected JSONObject params;
    protected WeakReference<Context> contextRef;
    protected WeakReference<TipsCallback> callbackRef;

    public void setAction(String action) {
        this.action = action;
    }

    public void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void setCallback (TipsCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    public boolean matches(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject json = new JSONObject(value);
                String action = json.optString("action");
                // Malformed JSON is printed and treated as no match.
                return (!TextUtils.isEmpty(action) && (action.equals(getAction())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public abstract String getAction();

    protected boolean parseParams() {
        if (!TextUtils.isEmpty(action)) {
            try {
                // optJSONObject leaves params null when the message has no "params" object, a case
                // TipsViewAction checks for.
                params = new JSONObject(action).optJSONObject("params");
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void handle() {
        if (parseParams()) {
            try {
                // Exceptions from perform are caught and printed, so they don't reach the caller
                // of handle.
                perform();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public abstract void perform();
}
