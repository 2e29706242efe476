/*
 * Base callback with empty defaults for the launch config, which delivers the new-user prize and
 * app version, or an error.
 */
package unnamed;

import com.torrarix.main.data.enumerable.AppVersion;
import com.torrarix.main.data.enumerable.NewUserPrize;

public class LaunchConfigListener{

    public void onLaunchConfig(NewUserPrize newUserPrize, AppVersion appVersion) {

    }

    public void onError(Throwable t) {

    }
}
