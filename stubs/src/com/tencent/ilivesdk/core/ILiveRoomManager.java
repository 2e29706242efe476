// Stand-in for the Tencent iLive SDK's ILiveRoomManager, which no registry serves. There is no
// video here: changeRole answers the callback with onSuccess(null).
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveRoomManager {

    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void changeRole(String role, ILiveCallBack callBack) {
        if (callBack != null) {
            callBack.onSuccess(null);
        }
    }
}
