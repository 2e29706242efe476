// Stand-in for the QQ open SDK's IUiListener, which no registry serves: the share result listener.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
