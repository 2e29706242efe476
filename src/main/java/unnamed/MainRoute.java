/*
 * Brings the main activity forward for a /main link.
 */
package unnamed;

import android.content.Intent;

import com.torrarix.main.index.MainActivity_;

import java.util.regex.Pattern;

public class MainRoute extends UrlHandler {
    public MainRoute() {
        this.pathPattern = Pattern.compile("/main$");
    }

    @Override
    public void handle() {
        try {
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            Intent intent = MainActivity_.intent(this.callback.getContext()).flags(603979776).get();
            this.callback.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
