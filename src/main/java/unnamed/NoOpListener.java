/*
 * Empty message, error and status callbacks; calling any of them has no effect.
 */
package unnamed;

public class NoOpListener {
    public void onMessage(String allResponse) {
    }

    public void onError(Exception e) {
    }

    public void onStatus(int statusCode) {
    }
}
