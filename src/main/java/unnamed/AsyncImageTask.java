/*
 * Loads one URI into a Bitmap off the main thread and reports back on the main thread. execute()
 * queues loadTask on WorkerThreads. loadTask loads synchronously through the shared Universal
 * Image Loader instance, with memory and disk caching and this task's BitmapFactory options, then
 * posts a ResultRunnable that calls the listener's onComplete or onError. The listener must be set
 * before execute(), because the result runnable calls it without a null check.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.torrarix.network.listeners.AsyncHttpTaskListener;

public class AsyncImageTask {

    private AsyncHttpTaskListener<Bitmap> listener;

    // -1 means the image is loaded without a target size
    private int targetWidth = -1;
    private int targetHeight = -1;

    public AsyncImageTask(Uri uri) {
        // Defaults to RGB_565, which stores two bytes per pixel instead of four for ARGB_8888.
        this(uri, Bitmap.Config.RGB_565);
    }

    public AsyncImageTask(Uri uri, Bitmap.Config config) {
        this.uri = uri;
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = config;
    }

    public static boolean isSupportedUri(Uri uri) {
        return FileUtils.isVideoUri(uri) || FileUtils.isImageUri(uri);
    }

    public void setListener(AsyncHttpTaskListener listener) {
        this.listener = listener;
    }

    public void execute() {
        // A null URI makes execute() a no-op, so the listener is never called.
        if (uri != null) {
            WorkerThreads.execute(loadTask);
        }
    }

    class ResultRunnable implements Runnable {

        private Bitmap bitmap;

        public ResultRunnable(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            // A null bitmap counts as success only when inJustDecodeBounds is set, because a
            // bounds-only decode yields no pixels.
            if (bitmap == null && !decodeOptions.inJustDecodeBounds) {
                listener.onError(new Exception());
            } else {
                listener.onComplete(uri.toString(), bitmap);
            }
        }
    }

    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {

            Log.d("AsyncImageTask", uri.toString());

            Bitmap bitmap = null;

            try {
                DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .decodingOptions(decodeOptions)
                        .build();

                String url = uri.toString();

                // The target size is applied only when both dimensions differ from -1; otherwise
                // the loader picks the size itself.
                if (targetWidth != -1 && targetHeight != -1) {
                    bitmap = ImageLoader.getInstance().loadImageSync(url, new ImageSize(targetWidth, targetHeight), displayImageOptions);
                } else {
                    bitmap = ImageLoader.getInstance().loadImageSync(url, displayImageOptions);
                }
            } catch (Exception e) {
                DebugUtils.logException(e);
                e.printStackTrace();
            }

            WorkerThreads.postToMainThread(new ResultRunnable(bitmap));
        }
    };

    /**
     * loadTask reads uri and decodeOptions only when it runs, after the constructor has set them,
     * so declaring them below it is fine.
     */
    private Uri uri;
    private BitmapFactory.Options decodeOptions;
}
