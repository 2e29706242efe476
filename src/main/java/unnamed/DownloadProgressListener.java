/*
 * Callback pair for a download, reporting a percentage per path and then completion.
 */
package unnamed;

public interface DownloadProgressListener {

    void onProgress(String path, int progress);

    void onDone(String path);
}
