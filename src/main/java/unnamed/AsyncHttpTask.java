/*
 * Contract for starting a load, optionally as a POST, with a listener typed to the result T.
 */
package unnamed;

import com.torrarix.network.listeners.AsyncHttpTaskListener;

public interface AsyncHttpTask<T> {
    public void load();

    public void load(boolean isPost);

    public void setAsyncHttpTaskListener(AsyncHttpTaskListener<T> listener);
}
