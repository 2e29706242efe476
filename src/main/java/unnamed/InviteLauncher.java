package unnamed;

import android.app.Activity;

import com.torrarix.main.data.enumerable.User;

/**
 * The search screen's name for InviteHelper.invite.
 */
public class InviteLauncher {

    /**
     * Delegates, so search and the other entry points open the same screen.
     */
    public static void launch(Activity activity, User user) {
        InviteHelper.invite(activity, user);
    }
}
