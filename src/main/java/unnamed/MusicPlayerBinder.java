package unnamed;

/**
 * What MusicPlayerService's binder offers its clients: play one raw track.
 */
public interface MusicPlayerBinder {

    void playTrack(int track);
}
