/*
 * Forwards every Fresco fetch to one of two real fetchers chosen from the current ErrorReporter
 * mode: OUT selects the OkHttp fetcher, and any other mode selects the URLConnection one. The
 * chosen instance is cached and rebuilt by reflection only when the selected class changes, so a
 * mode switch takes effect on the next fetch.
 */
package com.torrarix.network.fresconetwork;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.imagepipeline.producers.BaseNetworkFetcher;

import java.lang.reflect.Constructor;

import unnamed.ClassCache;
import unnamed.ErrorReporter;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.image.EncodedImage;

public class FrescoNetworkFetcherProxy extends BaseNetworkFetcher<FetchState> {

    private static final String TAG = FrescoNetworkFetcherProxy.class.getSimpleName();
    private BaseNetworkFetcher<FetchState> realNetworkFetcher;
    private String realNetworkFetcherClass = "";
    private String userAgent;

    public FrescoNetworkFetcherProxy(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> abf, ProducerContext acg) {
        return new FetchState(abf, acg);
    }

    @Override
    public void fetch(FetchState fetchState, NetworkFetcher.Callback callback) {
        getFetcher().fetch(fetchState, callback);
    }

    /**
     * Synchronized so concurrent fetches agree on one instance, and the empty initial class name
     * forces construction on the first call. Both candidates have a public String constructor that
     * receives userAgent. The OkHttp one throws unless its init ran first, and any such throw is
     * caught here.
     */
    private synchronized NetworkFetcher<FetchState> getFetcher() {
        String clazz;
        if (ErrorReporter.getMode() == ErrorReporter.Mode.OUT) {
            clazz = FrescoNetworkFetcherOkHttp.class.getName();
        } else {
            clazz = FrescoNetworkFetcherUrlConnection.class.getName();
        }

        if (!TextUtils.equals(clazz, realNetworkFetcherClass)) {
            Log.e(TAG, "GOING TO FUCK THIS WORLD w/ " + clazz);
            realNetworkFetcherClass = clazz;
            try {
                Class cls = ClassCache.loadClassCached(realNetworkFetcherClass);
                Constructor c = cls.getConstructor(String.class);
                realNetworkFetcher = (BaseNetworkFetcher<FetchState>) c.newInstance(userAgent);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return realNetworkFetcher;
    }
}
