package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.neteasyim.activities.ReceiveCallInvitationActivity_;
import com.torrarix.main.neteasyim.enumearable.VoiceCallEntity;
import com.torrarix.main.push.bean.PushOSPFBean;
import com.torrarix.main.webview.WebViewActivity;

/**
 * Leads a push message to what its type names: "voiceCall", an invitation from the user in its
 * data, opens the receiving screen; "url" opens its page in the web view.
 */
public class PushMessageDispatcher {

    public static final String TYPE_VOICE_CALL = "voiceCall";
    public static final String TYPE_URL = "url";

    /**
     * Any other type is dropped, and so is a null type, since the constant is compared first.
     */
    public static void dispatch(Context context, PushOSPFBean bean) {
        if (TYPE_VOICE_CALL.equals(bean.type)) {
            User inviter = new User();
            // bean.data must be present for a voice call push.
            inviter.uid = bean.data.inviterId;
            inviter.nickname = bean.data.nickname;
            inviter.avatar = bean.data.avatar;
            // NEW_TASK is needed because the context may not be an activity, as when called from a
            // push receiver.
            ReceiveCallInvitationActivity_.intent(context)
                    .withVoiceCallEntity(new VoiceCallEntity(inviter, bean.data.voiceCallId, false))
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .start();
        } else if (TYPE_URL.equals(bean.type) && !TextUtils.isEmpty(bean.url)) {
            // Reached only with a non-empty url; a URL push with an empty url opens nothing.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", bean.urlTitle);
            intent.putExtra("url", bean.url);
            // NEW_TASK is needed for the same reason, since context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
