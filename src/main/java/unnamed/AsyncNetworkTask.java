/*
 * Delivers a response stream for a URL to an AsyncNetworkListener, going through a static
 * DiskCache shared by every task. execute picks a thread and runs LoadRunnable. LoadRunnable
 * either stores a supplied stream in the cache and reads it back, or only reads the cached entry.
 * notifyListener then wraps the stream in a NotifyRunnable, which builds a NetworkRequest and a
 * 200 JSON NetworkResponse for onComplete, or calls onError when there is no stream. When external
 * storage isn't mounted, the cache is skipped and the listener gets the empty-response error.
 */
package unnamed;

import android.net.Uri;

import com.torrarix.network.AsyncNetworkListener;
import com.torrarix.network.exceptions.EmptyResponseException;

import java.io.InputStream;
import java.lang.reflect.Method;

public class AsyncNetworkTask {
    private static final ContentType JSON_MEDIA_TYPE = ContentType.parse("text/json; charset=utf-8");
    /**
     * Shared by all tasks; setCache should be called before any execute, since LoadRunnable uses
     * it without a null check.
     */
    private static DiskCache cache;
    private AsyncNetworkListener listener;
    private InputStream stream = null;
    private String url = "";

    public AsyncNetworkTask(String url) {
        this.url = url;
    }

    public AsyncNetworkTask(String url, InputStream stream) {
        this(url);
        this.stream = stream;
    }

    public static void setCache(DiskCache diskCache) {
        cache = diskCache;
    }

    /**
     * Looks up the listener's own public onComplete(NetworkRequest, NetworkResponse) by
     * reflection. When ReflectionUtils.runsOnCallingThread accepts that method, the callback runs
     * on the current thread; otherwise it is posted to the main thread. A listener class without
     * that method makes getMethod throw, and the callers only print the error.
     */
    private static void notifyListener(AsyncNetworkListener listener, String url, InputStream stream) throws Exception {
        if (listener != null) {
            Runnable notifyRunnable = new NotifyRunnable(url, stream, listener);
            Method method = listener.getClass().getMethod("onComplete", new Class[]{NetworkRequest.class, NetworkResponse.class});
            if (ReflectionUtils.runsOnCallingThread(method)) {
                notifyRunnable.run();
            } else {
                WorkerThreads.postToMainThread(notifyRunnable);
            }
        }
    }

    public void setListener(AsyncNetworkListener listener) {
        this.listener = listener;
    }

    public void execute(boolean async) {
        // An empty URL makes execute a silent no-op: no callback is delivered.
        if (!url.isEmpty()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (AndroidUtils.isExternalStorageMounted()) {
                        final LoadRunnable loadRunnable = new LoadRunnable(cache, url, stream, listener);
                        loadRunnable.run();
                    } else {
                        WorkerThreads.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A null stream routes through NotifyRunnable to onError with
                                    // an EmptyResponseException.
                                    notifyListener(listener, url, null);
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                        });
                    }
                }
            };
            // async=true always uses a worker. async=false runs inline only when off the main
            // thread, so the cache work here never runs on the main thread.
            if (async) {
                WorkerThreads.execute(runnable);
            } else {
                if (AndroidUtils.isMainThread()) {
                    WorkerThreads.execute(runnable);
                } else {
                    runnable.run();
                }
            }
        }
    }

    static class NotifyRunnable implements Runnable {
        private AsyncNetworkListener listener;
        private InputStream stream;
        private String url;

        public NotifyRunnable(String url, InputStream stream, AsyncNetworkListener listener) {
            this.url = url;
            this.stream = stream;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (listener != null) {
                if (stream == null)
                    this.listener.onError(new EmptyResponseException(url));
                else {
                    try {
                        NetworkRequest request = NetworkRequest.builder()
                                .setUri(Uri.parse(url))
                                .build();
                        NetworkResponse response = NetworkResponse.builder()
                                .setStream(stream)
                                .setStatusCode(200)
                                .setContentType(AsyncNetworkTask.JSON_MEDIA_TYPE)
                                .build();
                        this.listener.onComplete(request, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugUtils.logException(e);
                        this.listener.onError(e);
                    }
                }
            }
        }
    }

    static class LoadRunnable implements Runnable {

        private AsyncNetworkListener listener;

        private InputStream stream;

        private String url;

        private DiskCache cache;

        public LoadRunnable(DiskCache cache, String url, InputStream stream, AsyncNetworkListener listener) {
            this.cache = cache;
            this.url = url;
            this.stream = stream;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                if (stream != null) {
                    // With a given stream the stream is cached first; either way a listener's
                    // stream is read back from the cache.
                    this.cache.put(this.url, this.stream);
                    if (listener != null) {
                        stream = this.cache.get(this.url);
                    }
                } else {
                    // Without a supplied stream, the cached entry is the only source; a read that
                    // throws leaves stream null, which the listener sees as an
                    // EmptyResponseException.
                    stream = cache.get(this.url);
                }
            } catch (Exception e) {
                // Cache errors are only printed; the listener is still notified below with the
                // stream as it stood when the error occurred.
                e.printStackTrace();
            }
            try {
                AsyncNetworkTask.notifyListener(listener, url, stream);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
