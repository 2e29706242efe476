/*
 * Starts the current user's profile activity with no extras for URIs that the inherited matcher
 * accepts with the /myprofile pattern; like /login, this pattern has no end anchor.
 */
package unnamed;

import android.content.Intent;

import com.torrarix.main.profile.MyProfileActivity_;

import java.util.regex.Pattern;

public class MyProfileRoute extends UrlHandler {
    public MyProfileRoute() {
        this.pathPattern = Pattern.compile("/myprofile");
    }

    @Override
    public void handle() {
        try {
            Intent intent = MyProfileActivity_.intent(this.callback.getContext()).get();
            this.callback.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
