package unnamed;

/**
 * Playback control handed out by the room's sound services as their binder.
 */
public interface MusicControl {
    /**
     * play and pause act on the current track.
     */
    void play();

    void pause();

    /**
     * track is a raw resource id; it replaces whatever was playing.
     */
    void playTrack(int track);
}
