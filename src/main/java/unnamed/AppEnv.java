package unnamed;

import com.crashlytics.android.Crashlytics;

/**
 * Facts about how this process was set up.
 */
public class AppEnv {

    /**
     * True once Fabric has been started with the Crashlytics kit.
     */
    public static boolean isCrashlyticsEnabled() {
        // No kit, or any other kit, gives false.
        return FabricInitializer.getKit() instanceof Crashlytics;
    }
}
