/*
 * A bound service that plays a short audio resource once for each playTrack request, exposing the
 * same MusicControl binder shape as the looping music service. playTrack releases any current
 * player, then creates one with looping off and starts it. When playback finishes, the completion
 * listener releases the player. After that, play and pause do nothing until playTrack loads a
 * track again. playedCount counts completions of the current player and is reset on every load.
 */
package com.torrarix.main.claw.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import unnamed.MusicControl;

public class CoinOperatedService extends Service {
    private MediaPlayer player;
    /**
     * Reset to 0 by loadTrack and raised by one in the completion listener.
     */
    private int playedCount;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new CoinOperatedBinder();
    }

    private void releasePlayer() {
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before player.start in playTrack, so the listener is attached before playback can
     * finish.
     */
    private void loadTrack(int track) {
        player = MediaPlayer.create(this, track);
        playedCount = 0;
        // The track is played once and then released.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer mediaPlayer) {
                // The count starts at 0, so the first completion makes it 1, which meets the
                // threshold and releases the player.
                playedCount += 1;
                if (playedCount >= 1) {
                    releasePlayer();
                } else {
                    startPlayback();
                }
            }
        });
        // Looping must stay off for the completion listener to fire; a looping MediaPlayer never
        // reports completion.
        player.setLooping(false);
        player.setVolume(100, 100);
    }

    private void startPlayback() {
        if (player != null) {
            player.start();
        }
    }

    private void pausePlayback() {
        try {
            if (player != null) {
                player.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void playTrack(int track) {
        releasePlayer();

        loadTrack(track);

        player.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    /**
     * Every method forwards to the enclosing service, so every bound client shares the one player
     * and its completion count.
     */
    class CoinOperatedBinder extends Binder implements MusicControl {
        private CoinOperatedBinder() {}

        @Override
        public void play() {
            startPlayback();
        }

        @Override
        public void pause() {
            pausePlayback();
        }

        @Override
        public void playTrack(final int track) {
            CoinOperatedService.this.playTrack(track);
        }
    }
}
