package unnamed;

/**
 * Passes a subscription's result or failure on to the helper's result handling.
 */
class HttpResultSubscriber extends bcf<gz<NetworkRequest, NetworkResponse>> {
    HttpClientUtils httpClientUtils;

    @Override
    public void a(gz<NetworkRequest, NetworkResponse> requestNetworkResponseResponsePair) {
        this.httpClientUtils.onResult(requestNetworkResponseResponsePair);
    }

    @Override
    public void a(Throwable e) {
        DebugUtils.logException(e);
        // Null makes onResult report the failure through its exception path.
        this.httpClientUtils.onResult(null);
    }

}
