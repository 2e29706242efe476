package unnamed;

import android.content.Context;

import io.fabric.sdk.android.Kit;

/**
 * Starts Fabric with the given kit (Crashlytics) and keeps it, so others can tell whether crash
 * reporting is on.
 */
public class FabricInitializer {

    private static Kit kit;

    /**
     * Only stores the kit; context is not used. getKit returns null until this runs.
     */
    public static synchronized void init(Context context, Kit kit) {
        FabricInitializer.kit = kit;
    }

    public static synchronized Kit getKit() {
        return kit;
    }
}
