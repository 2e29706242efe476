package unnamed;

import android.content.Context;
import android.net.Uri;

import com.torrarix.network.AsyncNetworkListener;

import java.net.Proxy;

/**
 * A network task run by execute2; Environment2 supplies the Context and an optional proxy for each
 * uri.
 */
public interface AsyncNetworkTask2 {
    public void setListener(AsyncNetworkListener listener);

    public void execute2();

    public interface Environment2 {
        public Context getContext();

        public Proxy getProxy(Uri uri);
    }
}
