/*
 * A persistent key-to-stream cache built on DiskLruCache, stored in a named directory under the
 * external cache dir or, failing that, the internal one. Keys are MD5-hashed before they become
 * entry names, and the hashes are memoized in a static map. The constructor opens the cache before
 * returning. put and get wait on a shared lock until opening has finished. If the cache could not
 * be opened, put does nothing and get returns null. Each entry holds a single value.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DiskCache {

    /**
     * Memo from key to its MD5 hex string. It is concurrent so that hashKey can run outside the
     * lock, and entries are never removed here.
     */
    private final static Map<String, String> hashedKeys = new ConcurrentHashMap<>(8, 0.9f, 1);
    private static final List<String> reservedNames = Arrays.asList(
            "http",
            "images",
            "raw",
            "photo",
            "webview",
            "video-cache",
            "video-cache2",
            "nice-video-process",
            "publish_video_temp",
            "nice-story-process"
    );
    /**
     * Each distinct uniqueName passed to getDiskCacheDir, in first-seen order.
     */
    private static List<String> dirNames = new ArrayList<>();
    private final Object lock = new Object();
    private DiskLruCache diskCache;
    private File cacheDir;
    /**
     * True until openDiskCache finishes. While it is set, put and get block on lock.
     */
    private boolean initializing = true;

    public DiskCache(Context context, String uniqueName) {
        // Only logs when there is no active network; construction continues either way.
        checkNetwork(context);
        cacheDir = getDiskCacheDir(context, uniqueName);
        Log.v("CacheUtils", "init " + cacheDir.getAbsolutePath());
        openDiskCache();
    }

    /**
     * Builds <cache root>/<uniqueName>, creates it if it is absent, and records the name in
     * dirNames.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        final String cachePath = getCacheRootPath(context);
        File result = new File(cachePath + File.separator + uniqueName);
        if (!result.exists()) {
            result.mkdirs();
        }
        if (!dirNames.contains(uniqueName)) {
            dirNames.add(uniqueName);
        }
        return result;
    }

    /**
     * Prefers the external cache dir when storage is mounted. getExternalCacheDir can return null,
     * and the resulting exception makes this fall back to the internal cache dir.
     */
    public static String getCacheRootPath(Context context) {
        String cacheRootPath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                cacheRootPath = context.getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                cacheRootPath = context.getCacheDir().getAbsolutePath();
            }
        } else {
            cacheRootPath = context.getCacheDir().getAbsolutePath();
        }
        return cacheRootPath;
    }

    /**
     * Usable bytes at path. API 9 and later use File.getUsableSpace. Older versions multiply
     * StatFs block size by available blocks, with both cast to long so large volumes don't
     * overflow int.
     */
    @TargetApi(9)
    public static long getAvailableSpace(File path) {
        final long availableSpace;
        if (AndroidUtils.isGingerbreadOrLater()) {
            availableSpace = path.getUsableSpace();
        } else {
            final StatFs stats = new StatFs(path.getPath());
            availableSpace = (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
        }
        return availableSpace;
    }

    /**
     * Two threads may both hash a new key at once; that only repeats work, since both store the
     * same value.
     */
    private static String hashKey(String key) {
        String cacheKey;
        if (hashedKeys.containsKey(key)) {
            cacheKey = hashedKeys.get(key);
        } else {
            cacheKey = HashUtils.md5(key);
            hashedKeys.put(key, cacheKey);
        }
        return cacheKey;
    }

    private void checkNetwork(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            Log.e("CacheUtils", "checkConnection - no connection found");
        }
    }

    /**
     * Opens a cache capped at 100 MB (104,857,600 bytes), with app version 1 and one value per
     * entry. Failures from open are caught, and the method still clears initializing afterwards.
     */
    private void openDiskCache() {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        synchronized (lock) {
            long availableSpace = getAvailableSpace(cacheDir);
            // the cache is only opened when more than 100 MB are free
            if (availableSpace > 1024 * 1024 * 100) {
                try {
                    diskCache = DiskLruCache.open(cacheDir, 1, 1, 1024 * 1024 * 100);
                } catch (Exception e) {
                    try {
                        diskCache.close();
                        diskCache = null;
                    } catch (Exception ce) {
                        e.printStackTrace();
                    }
                }
            }
            // Cleared and notified while holding lock, so waiting put and get calls see the new
            // value when they wake.
            initializing = false;
            lock.notifyAll();
        }
    }

    /**
     * Copies the stream into the entry for the hashed key while holding lock, so puts and gets run
     * one at a time. The caller keeps ownership of inputStream, which is not closed here. On any
     * failure the output is closed and the edit aborted, so the entry is not left open for
     * editing.
     */
    public void put(String key, InputStream inputStream) {
        String cacheKey = hashKey(key);
        synchronized (lock) {
            // A loop rather than a single wait covers spurious wakeups. Interrupts are swallowed
            // and the wait resumes.
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // ignore
                }
            }
            if (diskCache != null) {
                DiskLruCache.Editor editor = null;
                OutputStream outputStream = null;
                try {
                    editor = diskCache.edit(cacheKey);
                    // A stream that yields no bytes counts as empty and aborts the entry, so
                    // empty streams are not cached.
                    PushbackInputStream source = inputStream != null ? new PushbackInputStream(inputStream) : null;
                    int first = source != null ? source.read() : -1;
                    if (first != -1) {
                        // Pushes the probe byte back so the copy starts from the stream's first
                        // byte.
                        source.unread(first);
                        outputStream = editor.newOutputStream(0);
                        StreamUtils.copyStream(source, outputStream);
                        // Closes the output before commit so all written bytes are in the entry
                        // file when it is published.
                        outputStream.close();
                        editor.commit();
                    } else {
                        editor.abort();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtils.logException(e);
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception ce) {
                            // ignore
                        }
                    }
                    if (editor != null) {
                        try {
                            editor.abort();
                        } catch (Exception ae) {
                            // ignore
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a stream over the entry's single value. It returns null on a miss, on an error or
     * when the cache is not open. The caller owns the returned stream.
     */
    public InputStream get(String key) {
        Log.v("CacheUtils", "load " + key);
        String cacheKey = hashKey(key);
        InputStream result = null;
        synchronized (lock) {
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // ignore
                }
            }
            if (diskCache != null) {
                DiskLruCache.Snapshot snapshot = null;
                try {
                    snapshot = diskCache.get(cacheKey);
                    if (snapshot != null) {
                        result = (FileInputStream) snapshot.getInputStream(0);
                    }
                } catch (Exception e) {
                    Log.e("CacheUtils", "process - " + e);
                }
            }
        }
        return result;
    }
}
