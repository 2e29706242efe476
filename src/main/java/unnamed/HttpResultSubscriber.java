/*
 * RxJava single observer that hands the result pair to HttpClientUtils.onResult; on error it logs
 * the throwable and passes null, which onResult turns into a listener error.
 */
package unnamed;

import android.support.v4.util.Pair;

import io.reactivex.observers.DisposableSingleObserver;

class HttpResultSubscriber extends DisposableSingleObserver<Pair<NetworkRequest, NetworkResponse>> {
    HttpClientUtils httpClientUtils;

    HttpResultSubscriber(HttpClientUtils httpClientUtils) {
        this.httpClientUtils = httpClientUtils;
    }

    @Override
    public void onSuccess(Pair<NetworkRequest, NetworkResponse> requestNetworkResponseResponsePair) {
        this.httpClientUtils.onResult(requestNetworkResponseResponsePair);
    }

    @Override
    public void onError(Throwable e) {
        DebugUtils.logException(e);
        this.httpClientUtils.onResult(null);
    }

}
