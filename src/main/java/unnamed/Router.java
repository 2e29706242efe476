/*
 * Supplies the Context and the launch method that routes use to start activities.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public interface Router {
    Context getContext();

    void startActivity(Intent intent);
}
