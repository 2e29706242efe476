// Stand-in for the Tencent iLive SDK's ILVLiveManager, which no registry serves. There is no
// video here: joinRoom answers onSuccess(null), and the rest does nothing.
package com.tencent.livesdk;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.view.AVRootView;

public class ILVLiveManager {

    private static final ILVLiveManager INSTANCE = new ILVLiveManager();

    public static ILVLiveManager getInstance() {
        return INSTANCE;
    }

    public void init(ILVLiveConfig config) {
    }

    public void setAvVideoView(AVRootView view) {
    }

    /**
     * Answers at once; the SDK answers after joining.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void joinRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack callBack) {
        if (callBack != null) {
            callBack.onSuccess(null);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Spelled as the callers spell it. */
    public void onDestory() {
    }
}
