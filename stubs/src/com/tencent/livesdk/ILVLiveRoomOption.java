// Stand-in for the Tencent iLive SDK's ILVLiveRoomOption, which no registry serves: takes the
// options it is given and keeps none; each setter returns this option.
package com.tencent.livesdk;

public class ILVLiveRoomOption {

    public ILVLiveRoomOption(String hostId) {
    }

    public ILVLiveRoomOption controlRole(String controlRole) {
        return this;
    }

    public ILVLiveRoomOption authBits(long authBits) {
        return this;
    }

    public ILVLiveRoomOption autoCamera(boolean autoCamera) {
        return this;
    }

    public ILVLiveRoomOption autoMic(boolean autoMic) {
        return this;
    }

    public ILVLiveRoomOption autoSpeaker(boolean autoSpeaker) {
        return this;
    }
}
