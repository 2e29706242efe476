/*
 * Downloads images for the Fresco pipeline with HttpURLConnection on a private pool of three
 * threads. Each fetch opens a connection and registers a cancel callback that disconnects it. It
 * then sets Host, user agent and timeouts from the environment stored by init, and passes the
 * input stream to the callback only for status 200. Every failure reaches the callback as
 * onFailure, including a missing environment, a non-200 status and a disconnect after
 * cancellation; this class has no onCancellation path.
 */
package com.torrarix.network.fresconetwork;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.facebook.imagepipeline.producers.BaseNetworkFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.NetworkTask;
import unnamed.DebugUtils;
import unnamed.PoolThreadFactory;
import unnamed.NetworkUtils;
import unnamed.WorkerThreads;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.image.EncodedImage;

public class FrescoNetworkFetcherUrlConnection extends BaseNetworkFetcher<FetchState> {

    private static final String TAG = FrescoNetworkFetcherUrlConnection.class.getSimpleName();
    /**
     * Read on each fetch rather than in the constructor, so init may come after construction but
     * must precede the first fetch.
     */
    private static NetworkTask.Environment settingCallback;
    private static final int HTTP_OK = 200;
    private static final int NUM_NETWORK_THREADS = 3;

    private final String userAgent;
    private final Executor mExecutor = Executors.newFixedThreadPool(NUM_NETWORK_THREADS, new PoolThreadFactory("fresco-urlconn"));


    /**
     * Appends a marker to the agent, so an agent X is sent as "X, URLConnection".
     */
    public FrescoNetworkFetcherUrlConnection(final String userAgent) {
        this.userAgent = userAgent + ", URLConnection";
    }

    public static void init(NetworkTask.Environment callback) {
        settingCallback = callback;
    }

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> abf, ProducerContext acg) {
        return new FetchState(abf, acg);
    }

    @Override
    public void fetch(final FetchState fetchState, final NetworkFetcher.Callback callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // Kept outside the try so finally can close it; it stays null on every path that
                // ends before a 200 reply.
                InputStream input = null;
                final Uri uri = fetchState.getUri();
                long timeToFirstByte = System.currentTimeMillis();
                try {
                    final URL url = new URL(uri.toString());
                    // openConnection does not contact the server yet; the request is sent by
                    // connect below, after headers and timeouts are set.
                    final HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                    try {
                        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
                            @Override
                            public void onCancellationRequested() {
                                // disconnect runs on a worker thread, not on the thread asking for
                                // cancellation; whatever exception the fetch thread then sees goes
                                // to onFailure.
                                WorkerThreads.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            connection.disconnect();
                                            Log.e(TAG, "onCancel " + uri.toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Read into a local once so the null check and the uses below see the same
                    // environment; the IllegalArgumentException is caught below and delivered as
                    // onFailure.
                    final NetworkTask.Environment settings = settingCallback;
                    final Context context = settings != null ? settings.getContext() : null;
                    if (context == null) {
                        throw new IllegalArgumentException("Context can not be null");
                    }
                    connection.setRequestProperty("Host", uri.getHost());
                    connection.setRequestProperty("User-Agent", userAgent);
                    connection.setConnectTimeout(NetworkUtils.getConnectTimeout(context));
                    connection.setReadTimeout(NetworkUtils.getWriteTimeout(context));
                    DebugUtils.log(Log.VERBOSE, TAG, "fetch " + uri.toString() + " " + uri.getHost());
                    connection.connect();
                    // getResponseCode blocks until the status line and headers have been read.
                    final int responseCode = connection.getResponseCode();
                    timeToFirstByte = System.currentTimeMillis();

                    // getContentLength returns -1 when the length is unknown, for example a
                    // chunked reply, and that is clamped to 0 before reaching the callback.
                    int contentSize = connection.getContentLength();
                    if (contentSize < 0) {
                        contentSize = 0;
                    }

                    // The content type check only logs; the response is still delivered.
                    if (responseCode == HTTP_OK && isRequestKidnapped(connection)) {
                        DebugUtils.logException(new Exception("RequestKidnapped"));
                    }

                    // Returning here still runs finally, where input is null and nothing is
                    // closed.
                    if (responseCode != HTTP_OK) {
                        callback.onFailure(new IOException());
                        return;
                    }
                    input = connection.getInputStream();
                    // finally closes the stream as soon as onResponse returns, so the callback
                    // must consume it before returning.
                    callback.onResponse(input, contentSize);
                } catch (SocketTimeoutException e) {
                    callback.onFailure(e);
                } catch (FileNotFoundException e) {
                    callback.onFailure(e);
                } catch (Exception e) {
                    callback.onFailure(e);
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * True when the Content-Type header does not contain the substring image, for example
     * text/html. A missing header makes contains throw on null, which is caught and yields false.
     */
    private static boolean isRequestKidnapped(HttpURLConnection connection) {
        boolean result = false;
        try {
            final String contentType = connection.getContentType();
            final String type = contentType;
            result = !type.contains("image");
            if (result) {
                DebugUtils.log(Log.VERBOSE, TAG, String.format("url: %s host: %s contentType: %s",
                        connection.getURL(), connection.getRequestProperty("Host"), contentType));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
