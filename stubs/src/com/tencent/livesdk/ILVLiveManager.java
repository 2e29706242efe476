// Stand-in for the Tencent iLive SDK's ILVLiveManager, which no registry serves. There is no
// video here: it keeps the config, view and joined room, and joinRoom answers onSuccess(null).
package com.tencent.livesdk;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.view.AVRootView;

public class ILVLiveManager {

    private static final ILVLiveManager INSTANCE = new ILVLiveManager();

    ILVLiveConfig config;
    AVRootView videoView;
    int roomId;
    ILVLiveRoomOption option;

    public static ILVLiveManager getInstance() {
        return INSTANCE;
    }

    public void init(ILVLiveConfig config) {
        this.config = config;
    }

    public void setAvVideoView(AVRootView view) {
        this.videoView = view;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void joinRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack callBack) {
        this.roomId = roomId;
        this.option = option;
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
        videoView = null;
        roomId = 0;
        option = null;
    }
}
