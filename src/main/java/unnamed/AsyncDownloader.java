/*
 * Downloads the contents of a URL into a file on a worker thread and reports back on the main
 * thread through a NoOpListener. start posts an initial progress of 0 and then runs downloadTask.
 * That task creates the parent directory, replaces any existing file, copies the stream in
 * 1024-byte chunks and posts throttled ProgressNotifier updates. It ends by posting a
 * CompletionNotifier that carries the file path on success, or an empty string when the work
 * inside its try fails. The listener is read only when those runnables run, so setListener must be
 * called before start.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AsyncDownloader {
    /**
     * Greedy match up to the last slash; for "/sdcard/app/update.apk", group 1 is "/sdcard/app".
     */
    private static final Pattern PARENT_PATH_PATTERN = Pattern.compile("(.+)\\/");
    private String url = "";
    private String path = "";
    private NoOpListener listener;

    public AsyncDownloader(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public void setListener(NoOpListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when either url or path is empty, so no callback fires at all in that case.
     */
    public void start() {
        if (!TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(this.path)) {
            WorkerThreads.postToMainThread(new ProgressNotifier(0));
            WorkerThreads.execute(downloadTask);
        }
    }

    class CompletionNotifier implements Runnable {
        private String path;

        public CompletionNotifier(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            // An empty path is the failure signal set by downloadTask's catch block.
            if (this.path.isEmpty()) {
                listener.onError(new Exception());
            } else {
                listener.onMessage(path);
            }
        }
    }

    class ProgressNotifier implements Runnable {
        private int progress;

        public ProgressNotifier(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            listener.onStatus(progress);
        }
    }

    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            Matcher matcher = PARENT_PATH_PATTERN.matcher(path);
            matcher.find();
            String parentPath = matcher.group(1);
            Log.d("AsyncDownload", "parentPath " + parentPath);
            File parentFile = new File(parentPath);
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            String retPath;
            try {
                URL readUrl = new URL(url);
                File file = new File(path);
                // Deleting first makes the new download replace an earlier file instead of adding
                // to it.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();

                URLConnection connection = readUrl.openConnection();
                InputStream stream = connection.getInputStream();
                OutputStream out = new FileOutputStream(path);
                byte[] bytes = new byte[1024];
                int length;
                long current = 0;
                long total = connection.getContentLength();
                long notifytime = System.currentTimeMillis();
                long nowtime = System.currentTimeMillis();
                int lastProgress = 0;
                int progress;
                while ((length = stream.read(bytes)) != -1) {
                    current += length;
                    out.write(bytes, 0, length);

                    // Percent is bytes read over the declared length; 512000 of 1024000 bytes
                    // gives 50.
                    progress = (int) ((((float) current) / total) * 100f);
                    // progress is posted at most once per second, and only when it grew
                    nowtime = System.currentTimeMillis();
                    if (nowtime - notifytime > 1000 && progress > lastProgress) {
                        WorkerThreads.postToMainThread(new ProgressNotifier((int) progress));
                        notifytime = nowtime;
                        lastProgress = progress;
                    }
                }

                out.flush();
                out.close();
                stream.close();

                // A stream that ends before the declared length counts as a failure: the throw
                // lands in the catch below, which turns it into an empty result path.
                if (current < total) {
                    DebugUtils.debug("the current loaded = " + current + ",the total = " + total);
                    DebugUtils.logException(new Exception("download not complete"));
                    throw new Exception("download not complete");
                }
                retPath = path;

            } catch (Exception e) {
                retPath = "";
                e.printStackTrace();
            }

            // Reached on both success and caught failure, so each run that gets past the directory
            // setup posts one completion.
            WorkerThreads.postToMainThread(new CompletionNotifier(retPath));
        }
    };
}
