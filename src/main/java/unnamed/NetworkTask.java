package unnamed;

import android.content.Context;
import android.net.Uri;

import com.torrarix.network.AsyncNetworkListener;

import java.net.Proxy;

/**
 * A network task run by execute; Environment supplies the Context and an optional proxy for each
 * uri.
 */
public interface NetworkTask {
    public void setListener(AsyncNetworkListener listener);

    /**
     * Results go to the listener, so set it before calling this.
     */
    public void execute();

    public interface Environment {
        public Context getContext();

        public Proxy getProxy(Uri uri);
    }
}
