/*
 * Starts the voice call detail screen through its generated intent builder, passing the call
 * entity along.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torrarix.main.neteasyim.activities.VoiceCallDetailActivity_;
import com.torrarix.main.neteasyim.enumearable.VoiceCallEntity;

/**
 * Opens the call screen for a call in progress.
 */
public class VoiceCallNavigator {

    public static void openVoiceCall(Context context, VoiceCallEntity entity) {
        VoiceCallDetailActivity_.VoiceCallDetailIntentBuilder builder = VoiceCallDetailActivity_.intent(context).withEntity(entity);
        // A start from a context that is not an Activity, such as a service, needs
        // FLAG_ACTIVITY_NEW_TASK because there is no task to join.
        if (!(context instanceof Activity)) {
            builder.flags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        builder.start();
    }
}
