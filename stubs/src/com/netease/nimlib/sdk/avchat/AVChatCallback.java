// Stand-in for the NetEase NIM avchat SDK's AVChatCallback, which no registry serves.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {

    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
