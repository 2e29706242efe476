package unnamed;

import android.app.Activity;

import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.neteasyim.activities.SendCallInvitationActivity_;

/**
 * Starts a voice call with a friend: opens the invitation screen for that user.
 */
public class InviteHelper {

    public static void invite(Activity activity, User user) {
        // The user goes to the screen as given; the activity is only the launching context.
        SendCallInvitationActivity_.intent(activity).withUser(user).start();
    }

    /** Inviting a friend to play together is the same voice call invitation. */
    public static void inviteTogether(Activity activity, User user) {
        // Delegates, so both actions always open the same screen.
        invite(activity, user);
    }
}
