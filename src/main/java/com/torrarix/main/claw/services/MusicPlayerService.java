/*
 * Plays a numbered track for clients that bind to it. onCreate builds the MusicPlayerManager, a
 * bound client calls playTrack on the returned LocalBinder, and startPlayback asks the manager for
 * a MediaPlayer and starts it. onDestroy releases the manager.
 */
package com.torrarix.main.claw.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import unnamed.MusicPlayerBinder;
import unnamed.MusicPlayerManager;

public class MusicPlayerService extends Service {

    private MediaPlayer mediaPlayer;
    private MusicPlayerManager playerManager;

    public MusicPlayerService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        playerManager = new MusicPlayerManager(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /**
     * A new binder is returned on each bind, and every binder calls into the same service
     * instance.
     */
    class LocalBinder extends Binder implements MusicPlayerBinder {

        private LocalBinder() {
        }

        @Override
        public void playTrack(int track) {
            startPlayback(track);
        }

    }

    /**
     * Any failure while creating or starting the player is logged and swallowed, so the caller
     * never sees an exception. Each call overwrites the mediaPlayer field with the new player.
     */
    private void startPlayback(int track) {
        try {
            Log.i("MusicPlayerService", "[initPlayer] " + track);
            mediaPlayer = playerManager.createPlayer(track);
            mediaPlayer.setVolume(100.0f, 100.0f);
            mediaPlayer.start();
        } catch (Exception e) {
            Log.e("MusicPlayerService", "[initPlayer]", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playerManager.release();
    }
}
