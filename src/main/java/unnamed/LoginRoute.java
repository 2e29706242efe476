/*
 * Starts the login activity with no extras for URIs that the inherited matcher accepts with the
 * /login pattern, which has no end anchor.
 */
package unnamed;

import android.content.Intent;

import com.torrarix.main.login.LoginActivity_;

import java.util.regex.Pattern;

public class LoginRoute extends UrlHandler {
    public LoginRoute() {
        this.pathPattern = Pattern.compile("/login");
    }

    @Override
    public void handle() {
        try {
            Intent intent = LoginActivity_.intent(this.callback.getContext()).get();
            this.callback.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
