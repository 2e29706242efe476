package unnamed;

import com.torrarix.main.data.enumerable.User;

import org.json.JSONObject;

/**
 * The extend message that goes with a voice call: who calls (inviterId, nickname, avatar) and the
 * invitation's id, so the other side can match the call to the invitation.
 */
public class ExtendMessageBuilder {

    /**
     * Returns null when the JSON cannot be built, so callers must handle a null message.
     */
    public static String build(User inviter, long voiceCallId) {
        try {
            JSONObject json = new JSONObject();
            // inviter must not be null, since its fields are read directly.
            json.put("inviterId", inviter.uid);
            json.put("nickname", inviter.nickname);
            json.put("avatar", inviter.avatar);
            json.put("voiceCallId", voiceCallId);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
