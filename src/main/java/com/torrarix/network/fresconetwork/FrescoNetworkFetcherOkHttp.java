/*
 * Downloads images for the Fresco pipeline with OkHttp on a private pool of three threads. init
 * must store the environment before the constructor runs, because the HTTP client is built from
 * its context. fetch builds a no-store GET request and registers a cancel callback on the producer
 * context. It then runs the call synchronously and hands the body stream to the callback only for
 * status 200. Every other outcome goes through handleException, which chooses onCancellation or
 * onFailure; a 200 reply whose media type is not image is logged but still delivered.
 */
package com.torrarix.network.fresconetwork;

import android.net.Uri;
import android.util.Log;

import com.facebook.imagepipeline.producers.BaseNetworkFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.NetworkTask;
import unnamed.DebugUtils;
import unnamed.PoolThreadFactory;
import unnamed.NetworkUtils;
import unnamed.UserAgent;
import unnamed.WorkerThreads;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.common.logging.FLog;
import com.facebook.imagepipeline.image.EncodedImage;

public class FrescoNetworkFetcherOkHttp extends BaseNetworkFetcher<FetchState> {

    private static final String TAG = FrescoNetworkFetcherOkHttp.class.getSimpleName();
    /**
     * Shared by all instances and set only through init; the constructor throws
     * IllegalArgumentException while it is null.
     */
    private static NetworkTask.Environment settingCallback;
    private static final int HTTP_OK = 200;
    private static final int NUM_NETWORK_THREADS = 3;

    private final OkHttpClient mOkHttpClient;
    /**
     * Each instance owns its own fixed pool, so at most three fetches from one instance run at
     * once and the rest wait in the queue.
     */
    private final Executor mExecutor = Executors.newFixedThreadPool(NUM_NETWORK_THREADS, new PoolThreadFactory("fresco-okhttp"));

    public FrescoNetworkFetcherOkHttp(final String userAgent) {
        if (settingCallback == null) {
            throw new IllegalArgumentException("Init IAsyncHttpTask.SettingCallback First!");
        }
        // The client and its user agent string are both built from the environment's context.
        mOkHttpClient = NetworkUtils.newHttpClient(settingCallback.getContext(), UserAgent.buildUserAgent(settingCallback.getContext()));
    }

    /**
     * Must run before any instance is created; a later call replaces the environment for all
     * instances but does not rebuild clients that already exist.
     */
    public static void init(NetworkTask.Environment callback) {
        settingCallback = callback;
    }

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> abf, ProducerContext acg) {
        return new FetchState(abf, acg);
    }

    /**
     * Returns at once; the request runs on mExecutor and its outcome is reported to callback from
     * that pool thread.
     */
    @Override
    public void fetch(final FetchState fetchState, final NetworkFetcher.Callback callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Uri uri = fetchState.getUri();

                // If building the request fails, for example on a malformed URI, the failure
                // is reported to the callback and the method returns.
                Request request = null;
                try {
                    // A URI without a host gives the Host header a null value, which OkHttp
                    // rejects with an exception, so it lands in the catch below like a malformed
                    // URL.
                    request = new Request.Builder()
                            .cacheControl(new CacheControl.Builder().noStore().build())
                            .url(uri.toString())
                            .header("Host", uri.getHost())
                            .build();
                } catch (Throwable t) {
                    t.printStackTrace();
                    DebugUtils.logException(t);
                    callback.onFailure(t);
                }
                if (request == null) {
                    return;
                }

                DebugUtils.log(Log.VERBOSE, TAG, "fetch " + uri.toString());
                // The call is created before the cancel callback is registered so that callback
                // can cancel this exact call.
                final Call call = mOkHttpClient.newCall(request);

                try {
                    // If registration throws, it is only logged and the download proceeds without
                    // any way to cancel it.
                    fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
                        @Override
                        public void onCancellationRequested() {
                            // cancel runs on a worker thread; the execute call blocked below then
                            // fails, and handleException sees isCanceled and reports
                            // onCancellation instead of a failure.
                            WorkerThreads.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        call.cancel();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtils.logException(e);
                }

                Response response = null;
                ResponseBody body = null;
                final long startTime = System.currentTimeMillis();
                long timeToFirstByte = System.currentTimeMillis();
                try {
                    response = call.execute();
                    timeToFirstByte = System.currentTimeMillis();
                    body = response.body();

                    int code = response.code();
                    // Only 200 replies are checked, and the result is only logged; delivery
                    // continues either way.
                    if (code == HTTP_OK && isRequestKidnapped(request, body)) {
                        DebugUtils.logException(new Exception("RequestKidnapped " + uri));
                    }

                    // contentLength is -1 when the server sends no length, for example a chunked
                    // reply; clamping makes the callback receive 0 in that case.
                    long contentLength = body.contentLength();
                    if (contentLength < 0) {
                        contentLength = 0;
                    }

                    // A non-200 status such as 404 becomes a bare IOException and takes the same
                    // path as transport errors.
                    if (code != HTTP_OK) {
                        DebugUtils.log(Log.ERROR, TAG, "Not Ok " + response.code() + " " + uri.toString() + " " + uri.toString());
                        handleException(startTime, timeToFirstByte, uri, request, response, call, new IOException(), callback);
                    } else {
                        // The finally block closes the body as soon as onResponse returns, so the
                        // callback must consume the stream before returning.
                        callback.onResponse(body.byteStream(), (int) contentLength);
                    }
                } catch (SocketTimeoutException e) {
                    handleException(startTime, timeToFirstByte, uri, request, response, call, e, callback);
                    DebugUtils.logException(e);
                } catch (FileNotFoundException e) {
                    handleException(startTime, timeToFirstByte, uri, request, response, call, e, callback);
                    DebugUtils.logException(e);
                } catch (IOException e) {
                    handleException(startTime, timeToFirstByte, uri, request, response, call, e, callback);
                    DebugUtils.logException(e);
                } catch (Exception e) {
                    DebugUtils.logException(e);
                    handleException(startTime, timeToFirstByte, uri, request, response, call, e, callback);
                } finally {
                    // Closing the body releases the connection on every path, including failures
                    // after the headers arrived.
                    if (body != null) {
                        try {
                            body.close();
                        } catch (Exception e) {
                            FLog.w(TAG, "Exception when closing response body", e);
                        }
                    }
                }
            }
        });
    }

    /**
     * A call cancelled through the callback registered in fetch yields onCancellation. Any other
     * exception, including the IOException made for a non-200 status, yields onFailure.
     */
    private static void handleException(final long startTime,
                                        final long timeToFirstByte,
                                        final Uri uri,
                                        final Request request,
                                        final Response response,
                                        final Call call,
                                        final Exception e,
                                        final NetworkFetcher.Callback callback) {
        e.printStackTrace();
        if (call.isCanceled()) {
            callback.onCancellation();
        } else {
            callback.onFailure(e);
        }
    }

    /**
     * True when the body's top-level media type is not image, for example text/html. A null body
     * returns false, and a missing content type throws inside the try, which also yields false.
     */
    private static boolean isRequestKidnapped(Request request, ResponseBody body) {
        boolean result = false;
        if (body != null) {
            try {
                final MediaType contentType = body.contentType();
                final String type = contentType.type();
                if (!type.equals("image")) {
                    result = true;
                }
                if (result) {
                    DebugUtils.log(Log.VERBOSE, TAG, String.format("request: %s header: %s mediaType: %s",
                            request.toString(), request.headers().toString(), contentType.toString()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
