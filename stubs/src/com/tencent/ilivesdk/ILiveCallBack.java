// Stand-in for the Tencent iLive SDK's ILiveCallBack, which no registry serves: a result callback.
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {

    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
