/*
 * Adds result and failure delivery to a parser; each result arrives with its sequence number.
 */
package unnamed;

public interface ResponseCallback<T> extends ResponseParser<T> {

    void onResult(int seqNum, T result);

    void onFailure(HadesBody errorBody, Throwable throwable);
}
