/*
 * Lazily created singleton that sends the user back to the login screen. It logs out, starts the
 * login activity from whatever activity is current, and then finishes that activity.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.torrarix.main.app.ClawApplication;
import com.torrarix.main.login.LoginActivity;
import com.torrarix.main.login.LoginActivity_;

public final class ClawEnvManager {

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class loading makes
     * that thread-safe.
     */
    static final class InstanceHolder {
        private static final ClawEnvManager INSTANCE = new ClawEnvManager();
    }

    private ClawEnvManager() {
    }

    public static ClawEnvManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void redirectToLogin(){
        try {

            Activity currentActivity = ClawApplication.getApplication().getCurrentActivity();
            Log.e("ClawEnvManager", "currentActivity " + currentActivity.getLocalClassName());
            // Skipped when the current activity is already a login screen, so repeated calls
            // neither stack login activities nor log out twice.
            if (!currentActivity.getLocalClassName().contains(LoginActivity.class.getSimpleName())){

                UserManager.getInstance().logout();

                currentActivity.startActivity(LoginActivity_.intent(currentActivity).get());

                currentActivity.finish();
            }

        } catch (Exception e) {
            // A null current activity also lands here, so the call then does nothing.
            e.printStackTrace();
        }
    }

}
