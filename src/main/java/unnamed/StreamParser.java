/*
 * Turns a url's response stream into a T. Any Throwable may escape to the caller.
 */
package unnamed;

import java.io.InputStream;

public interface StreamParser<T> {
    public T onStream(String url, InputStream stream) throws Throwable;
}
