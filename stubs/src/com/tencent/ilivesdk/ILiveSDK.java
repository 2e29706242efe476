// Stand-in for the Tencent iLive SDK's ILiveSDK, which no registry serves. There is no video
// here: initSdk does nothing.
package com.tencent.ilivesdk;

import android.content.Context;

public class ILiveSDK {

    private static final ILiveSDK INSTANCE = new ILiveSDK();

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, int appId, int accountType) {
    }
}
