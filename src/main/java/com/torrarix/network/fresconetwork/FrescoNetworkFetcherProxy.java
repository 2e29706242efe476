package com.torrarix.network.fresconetwork;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.imagepipeline.producers.BaseNetworkFetcher;

import java.lang.reflect.Constructor;

import unnamed.ClassCache;
import unnamed.ErrorReporter;
import unnamed.abf;
import unnamed.abo;
import unnamed.acb;
import unnamed.acg;
import unnamed.zp;

/**
 * Chooses the real fetcher class from ErrorReporter's mode, OkHttp in OUT mode and URLConnection
 * otherwise. The fetcher is rebuilt only when the chosen class changes.
 */
public class FrescoNetworkFetcherProxy extends BaseNetworkFetcher<abo> {

    private static final String TAG = FrescoNetworkFetcherProxy.class.getSimpleName();
    private BaseNetworkFetcher<abo> realNetworkFetcher;
    private String realNetworkFetcherClass = "";
    private String userAgent;

    public FrescoNetworkFetcherProxy(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public abo createFetchState(abf<zp> abf, acg acg) {
        return new abo(abf, acg);
    }

    @Override
    public void fetch(abo fetchState, acb.a callback) {
        getFetcher().fetch(fetchState, callback);
    }

    /**
     * Synchronized so that concurrent fetches don't create two instances during a mode switch.
     */
    private synchronized acb<abo> getFetcher() {
        String clazz;
        if (ErrorReporter.getMode() == ErrorReporter.Mode.OUT) {
            clazz = FrescoNetworkFetcherOkHttp.class.getName();
        } else {
            clazz = FrescoNetworkFetcherUrlConnection.class.getName();
        }

        if (!TextUtils.equals(clazz, realNetworkFetcherClass)) {
            Log.e(TAG, "GOING TO FUCK THIS WORLD w/ " + clazz);
            // The class name is recorded before construction. If reflection fails, the old fetcher
            // stays in use and there is no retry until the mode changes again.
            realNetworkFetcherClass = clazz;
            try {
                Class cls = ClassCache.loadClassCached(realNetworkFetcherClass);
                Constructor c = cls.getConstructor(String.class);
                // Both fetcher classes need a public (String) constructor. Before any fetcher
                // exists this can return null.
                realNetworkFetcher = (BaseNetworkFetcher<abo>) c.newInstance(userAgent);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return realNetworkFetcher;
    }
}
