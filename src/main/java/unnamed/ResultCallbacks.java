/*
 * Callback contract for a job that reports its start, integer progress and a final ImageResult.
 */
package unnamed;

public interface ResultCallbacks {
    public interface Callback {
        void onStart();

        void onProgress(int progress);

        void onResult(ImageResult result);
    }
}
