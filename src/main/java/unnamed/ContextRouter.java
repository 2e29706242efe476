/*
 * Launches activities from whatever Context is still reachable. startActivity passes each intent
 * through launch to the launcher callback, which calls the context's own startActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Router that holds its context only weakly, so that a routed-from activity is not leaked.
 */
public class ContextRouter implements Router {
    private WeakReference<Context> contextRef;

    public ContextRouter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public Context getContext() {
        // May return null once the referenced context has been garbage collected.
        return this.contextRef.get();
    }

    @Override
    public void startActivity(Intent intent) {
        launch(intent);
    }

    private WeakContextRouter.IntentCallback launcher = new WeakContextRouter.IntentCallback() {
        @Override
        public void onIntent(Intent intent) {
            try {
                // When the context is gone, get() yields null and the resulting
                // NullPointerException is caught here, so the intent is dropped without a launch.
                ContextRouter.this.contextRef.get().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void launch(Intent intent) {
        try {
            this.launcher.onIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
