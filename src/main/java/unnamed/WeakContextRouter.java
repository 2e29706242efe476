/*
 * Router that holds its context and intent callback only weakly and hands each intent to the
 * callback instead of starting it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class WeakContextRouter implements Router {

    protected WeakReference<Context> contextRef;
    protected WeakReference<IntentCallback> callbackRef;

    @Override
    public Context getContext() {
        return contextRef.get();
    }

    @Override
    public void startActivity(Intent intent) {
        deliver(intent);
    }

    private void deliver(Intent intent) {
        try {
            // If the callback is gone or unset, the exception is printed and the intent is
            // dropped.
            callbackRef.get().onIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface IntentCallback {
        void onIntent(Intent intent);
    }
}
