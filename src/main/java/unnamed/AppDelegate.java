package unnamed;

import android.content.res.Configuration;

/**
 * The per-process part of the Application: ClawApplication builds one by reflection, through a
 * public (Application) constructor, and passes its own lifecycle calls on to it.
 */
public abstract class AppDelegate {

    /**
     * Each method runs when the Application gets the same call; every subclass needs a public
     * (Application) constructor.
     */
    public abstract void onCreate();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onTerminate();
}
