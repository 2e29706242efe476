/*
 * A bound service that plays one looping audio resource at a time. Clients get a
 * BackgroundMusicBinder from onBind and drive it through MusicControl's play, pause and playTrack.
 * All three act on the single player field. playTrack swaps that player for a new one, so play and
 * pause do nothing until a track has been loaded through playTrack.
 */
package com.torrarix.main.claw.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import unnamed.MusicControl;

public class BackgroundMusicService extends Service {
    private MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new BackgroundMusicBinder();
    }

    /**
     * Clearing the field after release makes later play and pause calls fall through their null
     * checks. An IllegalStateException from stop is printed and swallowed, and then release and
     * the reset to null are skipped for that call.
     */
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
     * Takes a raw resource id. Looping keeps the track repeating until it is paused or replaced.
     */
    private void loadTrack(int track) {
        player = MediaPlayer.create(this, track);
        player.setLooping(true);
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

    /**
     * The old player must be released first, otherwise it would keep playing alongside the new one
     * and stay allocated.
     */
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
     * Returned on each bind; every method forwards to the enclosing service, so all bound clients
     * control the same player.
     */
    class BackgroundMusicBinder extends Binder implements MusicControl {
        private BackgroundMusicBinder() {}

        @Override
        public void play() {
            startPlayback();
        }

        @Override
        public void pause() {
            pausePlayback();
        }

        @Override
        public void playTrack(int track) {
            BackgroundMusicService.this.playTrack(track);
        }
    }
}
