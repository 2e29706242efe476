package unnamed;

/**
 * Binder of MusicPlayerService: plays one raw track.
 */
public interface MusicPlayerBinder {
    /**
     * track is a raw resource id.
     */
    void playTrack(int track);
}
