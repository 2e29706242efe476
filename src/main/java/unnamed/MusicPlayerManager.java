package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a player for each raw track and keeps them, so the service can release every one when it
 * ends; a finished player releases itself.
 */
public class MusicPlayerManager {

    private final Context context;
    private final List<MediaPlayer> players = new ArrayList<>();

    public MusicPlayerManager(Context context) {
        this.context = context;
    }

    public synchronized MediaPlayer createPlayer(int track) {
        final MediaPlayer player = MediaPlayer.create(context, track);
        // A player stays tracked until it completes or release runs.
        players.add(player);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Locked so it cannot interleave with release.
                synchronized (MusicPlayerManager.this) {
                    // remove shows whether release already freed it, so each player is released at
                    // most once.
                    if (players.remove(mp)) {
                        mp.release();
                    }
                }
            }
        });
        // Callers must not use the player after it completes or after release.
        return player;
    }

    public synchronized void release() {
        for (MediaPlayer player : players) {
            player.release();
        }
        // Clearing keeps a later completion callback from releasing the player again.
        players.clear();
    }
}
