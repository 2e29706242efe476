// Stand-in for the Tencent iLive SDK's ILiveSDK, which no registry serves. There is no video
// here: initSdk only keeps the ids it is given.
package com.tencent.ilivesdk;

import android.content.Context;

public class ILiveSDK {

    private static final ILiveSDK INSTANCE = new ILiveSDK();

    int appId;
    int accountType;

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, int appId, int accountType) {
        this.appId = appId;
        this.accountType = accountType;
    }
}
