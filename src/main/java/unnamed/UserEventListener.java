/*
 * Base listener with empty defaults for user-related events: a user result with a flag for mobile
 * binding, a raw JSON event, an error, or a warning, each tagged with an event name.
 */
package unnamed;

import com.torrarix.main.data.enumerable.User;

import org.json.JSONObject;

public class UserEventListener {

    public void onUserEvent(User user, boolean needsMobileBinding) {

    }

    public void onJsonEvent(String event, JSONObject object) {

    }

    public void onErrorEvent(String event, Throwable throwable) {

    }

    public void onWarning(String event, Throwable throwable) {

    }

}
