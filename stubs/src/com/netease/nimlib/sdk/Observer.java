// Stand-in for the NetEase NIM SDK's Observer, which no registry serves: an event listener.
package com.netease.nimlib.sdk;

public interface Observer<T> {

    void onEvent(T event);
}
