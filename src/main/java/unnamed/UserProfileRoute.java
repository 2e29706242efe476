/*
 * Route for /userprofile: handle reads the userId query parameter, defaulting to "0", and opens
 * the profile screen for that id.
 */
package unnamed;

import android.content.Intent;

import com.torrarix.main.profile.UserProfileActivity_;

import java.util.regex.Pattern;

/**
 * A user's page, /userprofile?userId=..., as ContactRequestSender asks for it.
 */
public class UserProfileRoute extends UrlHandler {
    public UserProfileRoute() {
        // The $ anchors the match to the end of the path.
        this.pathPattern = Pattern.compile("/userprofile$");
    }

    @Override
    public void handle() {
        try {
            // A non-numeric userId throws NumberFormatException, which is caught below, so no
            // screen opens.
            int userId = Integer.parseInt(getParam("userId", "0"));
            Intent intent = UserProfileActivity_.intent(this.callback.getContext()).setUserId(userId).get();
            this.callback.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
