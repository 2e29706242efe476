package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Makes MusicPlayerService's players from raw tracks, and releases the last one.
 */
public class MusicPlayerManager {

    private final Context context;
    private MediaPlayer player;

    public MusicPlayerManager(Context context) {
        this.context = context;
    }

    public MediaPlayer createPlayer(int track) {
        release();
        player = MediaPlayer.create(context, track);
        return player;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
