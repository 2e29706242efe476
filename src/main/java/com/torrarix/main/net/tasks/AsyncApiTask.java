/*
 * Runs an API request off the main thread and hands the parsed result to an AsyncHttpTaskListener.
 * load builds the URL from the request's fields inside loadWithCache; when the cache is enabled it
 * first reads a local entry named by cacheKey and falls back to loadRemote when that entry errors
 * or fails to parse. loadRemote sends the request and passes the response to ResponseListener,
 * which checks status and content type, parses JSON bodies through pooled streams, delivers
 * through notifyListener and may write the body back to the cache. URL building, headers and cache
 * keys all read the static appContext, which only init sets.
 */
package com.torrarix.main.net.tasks;

import android.content.Context;
import android.net.Uri;
import android.os.NetworkOnMainThreadException;
import android.util.Log;

import com.fasterxml.jackson.core.JsonParseException;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.network.AsyncNetworkListener;
import com.torrarix.network.ThreadMode;
import com.torrarix.network.exceptions.TextHtmlResponseException;
import com.torrarix.network.listeners.AsyncHttpTaskJSONListener;
import com.torrarix.network.listeners.AsyncHttpTaskListener;
import com.torrarix.network.listeners.AsyncHttpTaskStringListener;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONObject;

import unnamed.AsyncHttpManager;
import unnamed.ApiUrlBuilder;
import unnamed.AsyncHttpTask;
import unnamed.AsyncNetworkTask;
import unnamed.NetworkTask;
import unnamed.AndroidUtils;
import unnamed.ByteArrayPool;
import unnamed.ClawEnvManager;
import unnamed.DebugUtils;
import unnamed.NetworkRequest;
import unnamed.NetworkRequests;
import unnamed.NetworkResponse;
import unnamed.ObjectPool;
import unnamed.ObjectPoolCallback;
import unnamed.PoolingByteArrayInputStream;
import unnamed.ReflectionUtils;
import unnamed.RequestHeaders;
import unnamed.StreamParser;
import unnamed.StreamUtils;
import unnamed.StringBuilderPool;
import unnamed.WorkerThreads;

public final class AsyncApiTask<T> implements AsyncHttpTask<T> {
    /**
     * Shared by every instance and set only by init.
     */
    private static Context appContext = null;
    /**
     * Together with params, filled by loadWithCache from request.params and request.headers on
     * each load, then read by loadRemote.
     */
    private JSONObject cachedResponse = null;
    private AsyncHttpTaskListener<T> listener;
    private Map<String, Object> params;
    private AsyncHttpManager.Request request;

    /**
     * Adapts network callbacks to an AsyncHttpTaskListener; onComplete is marked to run on a
     * worker thread, while listener error callbacks are posted to the main thread.
     */
    static class ResponseListener<T> implements AsyncNetworkListener {
        /**
         * Both pools are static, shared by every ResponseListener, and created lazily on the first
         * JSON response.
         */
        private static volatile ObjectPool<byte[]> bufferPool = null;
        private static volatile ByteArrayPool streamPool = null;
        private AsyncHttpTaskListener<T> listener;

        ResponseListener(AsyncHttpTaskListener<T> listener) {
            this.listener = listener;
        }

        /**
         * Pool of 4096-byte buffers holding up to capacity items; its callbacks return buffers
         * unchanged and free nothing, so a reused buffer still holds its old bytes.
         */
        private static ObjectPool<byte[]> createBufferPool(int capacity) {
            return new ObjectPool<>(new ObjectPoolCallback<byte[]>() {
                public byte[] prepareBuffer(byte[] buffer) {
                    return buffer;
                }

                @Override
                public byte[] resetObject(byte[] buffer) {
                    return buffer;
                }

                public void recycleBuffer(byte[] buffer) {
                }

                public byte[] newBuffer() {
                    return new byte[4096];
                }

                @Override
                public byte[] prepareForPool(byte[] object) {
                    return prepareBuffer((byte[]) object);
                }

                @Override
                public byte[] createObject() {
                    return newBuffer();
                }

                @Override
                public void destroyObject(byte[] object) {
                    recycleBuffer((byte[]) object);
                }
            }, capacity, 0);
        }

        @Override
        @ThreadMode(ThreadMode.Type.WORKER)
        public void onComplete(final NetworkRequest request, final NetworkResponse response) {
            // This URL string is used for parsing, for the cache key and in error reports.
            final String str = request.uri.toString();
            if (response != null) {
                // With no listener, the response is closed and dropped; nothing is parsed or
                // cached.
                if (this.listener == null) {
                    closeResponse(response);
                    return;
                }
                final int statusCode = response.getStatusCode();
                if (statusCode == 200) {
                    // A missing content type is only logged; this path closes the response without
                    // calling the listener.
                    if (response.getContentType() == null) {
                        DebugUtils.logException(new Exception("response.getContentType() is null"));
                        closeResponse(response);
                    } else if (!response.getContentType().toString().contains("json")) {
                        final String readBodyAsString = readBodyAsString(request, response);
                        WorkerThreads.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ResponseListener.this.listener.onError(new Exception("Http ContentType " + response.getContentType()));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                DebugUtils.logException(new TextHtmlResponseException("Http ContentType " + response.getContentType(), str, readBodyAsString));
                            }
                        });
                        closeResponse(response);
                    } else {
                        try {
                            // Each pool is built once on first use; creation errors are only
                            // printed.
                            if (bufferPool == null) {
                                bufferPool = createBufferPool(10);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        try {
                            if (streamPool == null) {
                                streamPool = new ByteArrayPool(524288);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        InputStream wrapWithPool = null;
                        try {
                            // The body is copied into a pooled in-memory stream that can be
                            // rewound: it is read once for parsing, and again for the cache write
                            // or for logging a parse failure.
                            wrapWithPool = wrapWithPool(response.getStream(), bufferPool, streamPool);
                            T parseStream = parseStream(str, wrapWithPool, this.listener);
                            // A null parse result counts as a failure and reaches onError through
                            // the catch below.
                            if (parseStream == null) {
                                throw new Exception("Error Resolving");
                            }
                            notifyListener(this.listener, str, parseStream);
                            // The cache write happens after delivery; reset rewinds to the start
                            // of the body, and cache errors are only printed, so the delivered
                            // result stands.
                            if (this.listener.shouldCache()) {
                                try {
                                    wrapWithPool.reset();
                                    new AsyncNetworkTask(AsyncApiTask.cacheKey(str), wrapWithPool).execute(false);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (final JsonParseException e) {
                            e.printStackTrace();
                            DebugUtils.logException(e);
                            try {
                                logJsonError(request, wrapWithPool);
                            } catch (Throwable e1) {
                                e1.printStackTrace();
                                DebugUtils.logException(e1);
                            }
                            WorkerThreads.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    ResponseListener.this.listener.onError(e);
                                }
                            });
                        } catch (final Throwable e) {
                            e.printStackTrace();
                            DebugUtils.logException(e);
                            WorkerThreads.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    ResponseListener.this.listener.onError(e);
                                }
                            });
                        } finally {
                            // Both streams are closed on every JSON path; errors while closing are
                            // only printed.
                            try {
                                response.close();
                                wrapWithPool.close();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // readBodyAsString logs the failed response's URL, status and content type.
                    readBodyAsString(request, response);
                    // Like the other error paths, this onError is posted to the main thread.
                    WorkerThreads.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ResponseListener.this.listener.onError(new Exception("Http Status Code " + statusCode));
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // A 401 also sends the app to login through ClawEnvManager, after the onError
                    // post has been queued.
                    switch (statusCode) {
                        case 401:
                            Log.e("AsyncApiTask", " === Status.ERRNO_INVALID_TOKEN ===");
                            ClawEnvManager.getInstance().redirectToLogin();
                            break;
                        default:
                            Log.e("AsyncApiTask", " === Status.Code ===" + statusCode);
                            break;
                    }
                    closeResponse(response);
                }
            }
        }

        private static InputStream wrapWithPool(InputStream stream, ObjectPool<byte[]> bufferPool, ByteArrayPool streamPool) throws Throwable {
            return PoolingByteArrayInputStream.readFromStream(stream, streamPool, bufferPool);
        }

        private static void closeResponse(NetworkResponse response) {
            try {
                response.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Requires a stream that supports reset, as the pooled stream does; the body is re-parsed
         * as a plain string only for the logs.
         */
        private static void logJsonError(NetworkRequest request, InputStream stream) throws Throwable {
            stream.reset();
            String str = AsyncApiTask.parseStream(request.uri.toString(), stream, new AsyncHttpTaskStringListener());
            Log.e("AsyncApiTask", "jsonParser " + str);
            DebugUtils.log(Log.VERBOSE, "AsyncApiTask", str);
            DebugUtils.logException(new Exception("JsonParseErrorInputStream"));
        }

        /**
         * Returns the body decoded with the response charset and logs URL, status and type; if
         * reading fails, including when the content type is null, the error is logged and "" is
         * returned.
         */
        private static String readBodyAsString(NetworkRequest request, NetworkResponse response) {
            String str = "";
            try {
                str = StreamUtils.readStringWithCharset(response.getStream(), response.getContentType().getCharset().name());
                DebugUtils.logException(new Exception(String.format("Http-Url : %s, Http-Status: %s, Content-Type: %s", new Object[]{request.uri.toString(), Integer.valueOf(response.getStatusCode()), response.getContentType()})));
            } catch (Throwable th) {
                th.printStackTrace();
                DebugUtils.logException(th);
            }
            return str;
        }

        @Override
        public void onError(final Throwable e) {
            DebugUtils.log(Log.DEBUG, "AsyncApiTask", "onInfoError " + e.toString());
            DebugUtils.logException(e);
            WorkerThreads.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (ResponseListener.this.listener != null) {
                        ResponseListener.this.listener.onError(e);
                    }
                }
            });
        }
    }

    /**
     * Keeps the application context rather than the one passed in, so the static field does not
     * hold on to an Activity.
     */
    public static void init(Context applicationContext) {
        appContext = applicationContext.getApplicationContext();
    }

    public AsyncApiTask(AsyncHttpManager.Request request) {
        this.request = request;
    }

    /**
     * Throws NetworkOnMainThreadException on the main thread, since the listener reads the stream
     * directly; the elapsed milliseconds are logged, labelled JSON or Stream.
     */
    private static <E> E parseStream(String url, InputStream stream, StreamParser<E> listener) throws Throwable {
        if (AndroidUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        }
        long ts = System.currentTimeMillis();
        E result = listener.onStream(url, stream);
        Log.v("AsyncApiTask", "tststs " + url + " " + (listener instanceof AsyncHttpTaskJSONListener ? "JSON" : "Stream") + " " + (System.currentTimeMillis() - ts));
        return result;
    }

    // Calls the listener's onComplete directly when it is meant for the worker thread, else on the main thread
    private static <E> void notifyListener(final AsyncHttpTaskListener<E> listener, final String url, final E result) throws Exception {
        // getMethod finds a public onComplete(String, Object) on the runtime class; erasure makes
        // a generic result parameter match Object. If it is absent, NoSuchMethodException reaches
        // the caller, which on the network path becomes onError.
        final Method method = listener.getClass().getMethod("onComplete", new Class[]{String.class, Object.class});
        if (ReflectionUtils.runsOnCallingThread(method)) {
            invokeListener(method, listener, url, result);
        } else {
            WorkerThreads.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    AsyncApiTask.invokeListener(method, listener, url, result);
                }
            });
        }
    }

    private static <E> void invokeListener(Method method, AsyncHttpTaskListener<E> listener, String url, E result) {
        try {
            // The listener is often an anonymous class, whose public methods reflection may not
            // call without this.
            method.setAccessible(true);
            // Failures thrown inside the listener are only printed and are never passed to
            // onError.
            method.invoke(listener, new Object[]{url, result});
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Key is path, '?', current user's uid and app version name, then '&' and the query if there is
     * one; for path /a, uid 7 and version 1.2 it is "/a?71.2", and "/a?71.2&page=2" with page=2. A
     * new user or version never hits the old entry.
     */
    private static String cacheKey(String str) {
        Uri uri = Uri.parse(str);
        // The builder comes from a pool; the key is taken with toString before clearStringBuilder
        // hands the builder back.
        StringBuilder sb = StringBuilderPool.newStringBuilder();
        sb.append(uri.getPath()).append('?').append(User.currentUser().uid).append(AndroidUtils.getAppVersionName(appContext));
        if (uri.getEncodedQuery() != null) {
            sb.append('&').append(uri.getEncodedQuery());
        }
        String sb2 = sb.toString();
        StringBuilderPool.clearStringBuilder(sb);
        return sb2;
    }

    @Override
    public void setAsyncHttpTaskListener(AsyncHttpTaskListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void load() {
        loadWithCache(false);
    }

    @Override
    public void load(boolean withCache) {
        loadWithCache(withCache);
    }

    /**
     * Written by the worker in loadWithCache and read by loadRemote and the cache listener; it
     * stays empty until the first load runs.
     */
    private String resolvedUrl = "";

    private void loadWithCache(final boolean useCache) {
        // URL building and the cache lookup run on a worker thread, so load returns at once.
        WorkerThreads.execute(new Runnable() {
            @Override
            public void run() {
                AsyncApiTask.this.resolvedUrl = ApiUrlBuilder.buildUrl(AsyncApiTask.appContext, AsyncApiTask.this.request.policy, AsyncApiTask.this.request.url, AsyncApiTask.this.request.params, AsyncApiTask.this.request.queryParams);
                AsyncApiTask.this.cachedResponse = AsyncApiTask.this.request.params;
                AsyncApiTask.this.params = AsyncApiTask.this.request.headers;
                if (useCache) {
                    final long ts = System.currentTimeMillis();
                    Log.v("AsyncApiTask", "localLoad " + AsyncApiTask.this.resolvedUrl);
                    // Uses the same cacheKey as the write in ResponseListener, so a body stored
                    // for this path, query, user and app version is found here.
                    AsyncNetworkTask localTask = new AsyncNetworkTask(AsyncApiTask.cacheKey(AsyncApiTask.this.resolvedUrl));
                    localTask.setListener(new AsyncNetworkListener() {
                        @Override
                        @ThreadMode(ThreadMode.Type.WORKER)
                        public void onComplete(NetworkRequest request, NetworkResponse response) {
                            try {
                                String url = request.uri.toString();
                                // A cached entry is parsed with the caller's listener, just like a
                                // network body.
                                T result = AsyncApiTask.parseStream(url, response.getStream(), AsyncApiTask.this.listener);
                                if (result == null) {
                                    try {
                                        DebugUtils.log(Log.ERROR, "AsyncApiTask", String.format("STREAM RESOLVING ERROR [%s] <<<<<< %s", new Object[]{url, AsyncApiTask.parseStream(url, response.getStream(), new AsyncHttpTaskStringListener())}));
                                        DebugUtils.logException(new Exception("STEAM_RESOLVING_ERROR"));
                                    } catch (Exception e) {
                                        DebugUtils.logException(e);
                                        e.printStackTrace();
                                    }
                                    // Throwing here sends control to the outer catch, which falls
                                    // back to the network.
                                    throw new Exception("Error Resolving Cache Data");
                                }
                                // Errors while notifying are only printed, so a listener failure
                                // does not start a network reload.
                                try {
                                    Log.e("AsyncApiTask", "fromCache " + (System.currentTimeMillis() - ts));
                                    AsyncApiTask.notifyListener(AsyncApiTask.this.listener, AsyncApiTask.this.resolvedUrl, result);
                                } catch (Throwable th2) {
                                    th2.printStackTrace();
                                }
                            } catch (Throwable th3) {
                                // Cache could not be used, fall back to the network
                                Log.e("AsyncApiTask", "fail somehow");
                                // Reaching this catch means no cached result was delivered, so the
                                // single network request that follows is the listener's answer.
                                th3.printStackTrace();
                                DebugUtils.logException(th3);
                                AsyncApiTask.this.loadRemote();
                            } finally {
                                try {
                                    response.close();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // A missing or unreadable entry also falls back to the network, so the
                            // listener still gets a callback from the remote request.
                            AsyncApiTask.this.loadRemote();
                        }
                    });
                    localTask.execute(false);
                    // Returning keeps loadRemote from running here as well; in cache mode the
                    // network is reached only through the two fallbacks.
                    return;
                }
                AsyncApiTask.this.loadRemote();
            }
        });
    }

    private void loadRemote() {
        Log.v("AsyncApiTask", "remoteLoad " + this.resolvedUrl);
        Headers headers = RequestHeaders.buildHeaders(appContext);
        NetworkTask remoteTask;
        // Whether params is null picks which create overload is used; cachedResponse, resolvedUrl,
        // the policy and the headers built above are passed in both.
        if (this.params != null) {
            remoteTask = NetworkRequests.create(this.resolvedUrl, this.cachedResponse, this.params, this.request.policy, headers);
        } else {
            remoteTask = NetworkRequests.create(this.resolvedUrl, this.cachedResponse, this.request.policy, headers);
        }
        // Each request gets a new ResponseListener holding the listener set at this moment, so a
        // later setAsyncHttpTaskListener does not change a request already in flight.
        AsyncNetworkListener listener = new ResponseListener<>(this.listener);
        remoteTask.setListener(listener);
        remoteTask.execute();
    }
}
