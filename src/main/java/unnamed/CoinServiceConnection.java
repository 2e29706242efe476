package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.torrarix.main.claw.ClawLivingActivity;

import java.lang.ref.WeakReference;

/**
 * Hands the coin sound binder to the claw room when the service connects and takes it back when
 * it goes away.
 */
public class CoinServiceConnection implements ServiceConnection {

    /**
     * Weak, so a bound connection does not keep a finished room alive. Both callbacks do nothing
     * once it is collected.
     */
    private final WeakReference<ClawLivingActivity> activityRef;

    public CoinServiceConnection(ClawLivingActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ClawLivingActivity activity = activityRef.get();
        if (activity != null) {
            // Assumes the bound service hands out a MusicControl binder; any other binder throws
            // ClassCastException here.
            activity.updateCoinOperatedServiceConnection((MusicControl) service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this when the service is lost, not on unbindService.
        ClawLivingActivity activity = activityRef.get();
        if (activity != null) {
            activity.destroyCoinOperatedServiceConnection();
        }
    }
}
