package unnamed;

import com.torrarix.main.data.enumerable.User;

/**
 * Process-wide state of the voice call that goes with playing together: the friend the user plays
 * with while a call lasts, or null.
 */
public class VoiceCallManager {

    private static final VoiceCallManager INSTANCE = new VoiceCallManager();

    private volatile User playTogetherUser;

    public static VoiceCallManager getInstance() {
        return INSTANCE;
    }

    public User getPlayTogetherUser() {
        return playTogetherUser;
    }
}
