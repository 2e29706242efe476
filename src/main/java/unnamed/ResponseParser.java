/*
 * Turns a raw response body into a typed result; implementations may throw any Throwable.
 */
package unnamed;

public interface ResponseParser<T> {

    T parse(byte[] bytes) throws Throwable;

}
