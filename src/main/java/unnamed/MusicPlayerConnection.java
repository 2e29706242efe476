/*
 * Forwards both ends of the service binding to one call screen: on connect it passes the binder
 * on, and on disconnect it tells that screen to drop it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torrarix.main.neteasyim.activities.VoiceCallDetailActivity;

/**
 * Hands MusicPlayerService's binder to the call screen while the service is connected.
 */
public class MusicPlayerConnection implements ServiceConnection {

    private final VoiceCallDetailActivity activity;

    public MusicPlayerConnection(VoiceCallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast expects the bound service to return a MusicPlayerBinder; any other binder
        // throws ClassCastException here.
        activity.updateMusicPlayerServiceConnection((MusicPlayerBinder) service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.destroyMusicPlayerServiceConnection();
    }
}
