/*
 * Downloads an app update APK and hands it to the system installer. downloadUpdate reuses an
 * already saved copy of the version, or downloads into a shared temp file, reports progress and
 * completion to the DownloadProgressListener, copies the temp file to the versioned path on a
 * worker thread and then calls installApk on the main thread. The downloading flag makes further
 * calls only log while a download runs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.torrarix.main.data.enumerable.AppVersion;

import java.io.File;

public class UpdatesDataProvider {

    private Context context;
    private DownloadProgressListener callback;

    public UpdatesDataProvider(Context context, DownloadProgressListener callback) {
        this.context = context;
        this.callback = callback;
    }

    public static void installApk(Context context, String path) {
        if (FileUtils.isFileExists(path)) {
            try {
                File file = new File(Uri.parse(path).getPath());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because context may not be an Activity; the read grant lets
                // the installer open a content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (AndroidUtils.isNougatOrLater()) {
                    intent.setDataAndType(FileProvider.getUriForFile(context, "com.torrarix.main.fileprovider", file), "application/vnd.android.package-archive");
                } else {
                    Uri uri = Uri.fromFile(file);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
            } catch (Throwable cause) {
                cause.printStackTrace();
                DebugUtils.logException(cause);
            }
        }
    }

    /**
     * Set when a download starts; cleared after installing an existing file, on download error and
     * when the downloader reports completion.
     */
    private boolean downloading = false;

    public void downloadUpdate(final AppVersion version) {
        if (downloading) {
            Log.d("UpdatesDataPrvdr", "isDownloading");
        } else {
            downloading = true;
            // E.g. version 2.1 gives a file name ending -2.1.apk in the apk directory; the temp
            // name is fixed for every version, so it is deleted before each download.
            final String path = String.format("%s/TorraRix-%s.apk", ExternalStorageDirs.getOrCreateDir("apk").getAbsolutePath(), version.version);
            final String tempPath = String.format("%s/TorraRix-temp.apk", ExternalStorageDirs.getOrCreateDir("apk").getAbsolutePath());
            Log.e("UpdatesDataPrvdr", "path " + path);
            if (FileUtils.isFileExists(path)) {
                installApk(context, path);
                downloading = false;
            } else {
                // download into a temp file, then copy it to the versioned path
                FileUtils.deleteRecursively(tempPath);
                AsyncDownloader downloader = new AsyncDownloader(version.url, tempPath);
                downloader.setListener(new NoOpListener() {
                    @Override
                    public void onError(Exception exception) {
                        downloading = false;
                    }

                    @Override
                    public void onStatus(int percent) {
                        Log.d("UpdatesDataPrvdr", "onProgress " + percent);
                        // Progress is reported against the final path, not the temp file being
                        // written.
                        callback.onProgress(path, percent);
                    }

                    @Override
                    public void onMessage(String message) {
                        // onMessage is treated as completion: onDone fires and the flag clears
                        // before the copy below runs, so the file may not yet be at path.
                        callback.onDone(path);
                        downloading = false;
                        WorkerThreads.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    FileUtils.writeFromPath(path, tempPath);
                                    FileUtils.deleteRecursively(tempPath);
                                    WorkerThreads.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            installApk(context, path);
                                        }
                                    });
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    // Removing a partial copy keeps the existence check in
                                    // downloadUpdate from installing a broken file on the next
                                    // call.
                                    FileUtils.deleteRecursively(path);
                                }
                            }
                        });
                    }
                });
                Log.d("UpdatesDataPrvdr", "download");
                downloader.start();
            }
        }
    }
}
