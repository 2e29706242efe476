/*
 * Callback pair for an asynchronous request: onComplete receives request and response, onError the
 * failure.
 */
package com.torrarix.network;

import unnamed.NetworkRequest;
import unnamed.NetworkResponse;

public interface AsyncNetworkListener {

    void onComplete(NetworkRequest requestPrvd, NetworkResponse responsePrvd);

    void onError(Throwable exception);
}
