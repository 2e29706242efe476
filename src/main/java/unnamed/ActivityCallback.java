/*
 * Receives activity resume and pause notices and accepts a listener for user events.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCallback {

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void setUserEventListener(UserEventListener listener);

}
