// Stand-in for the Tencent iLive SDK's ILVLiveRoomOption, which no registry serves: keeps the
// options it is given; each setter returns this option.
package com.tencent.livesdk;

public class ILVLiveRoomOption {

    String hostId;
    String controlRole;
    long authBits;
    boolean autoCamera;
    boolean autoMic;
    boolean autoSpeaker;

    public ILVLiveRoomOption(String hostId) {
        this.hostId = hostId;
    }

    public ILVLiveRoomOption controlRole(String controlRole) {
        this.controlRole = controlRole;
        return this;
    }

    public ILVLiveRoomOption authBits(long authBits) {
        this.authBits = authBits;
        return this;
    }

    public ILVLiveRoomOption autoCamera(boolean autoCamera) {
        this.autoCamera = autoCamera;
        return this;
    }

    public ILVLiveRoomOption autoMic(boolean autoMic) {
        this.autoMic = autoMic;
        return this;
    }

    public ILVLiveRoomOption autoSpeaker(boolean autoSpeaker) {
        this.autoSpeaker = autoSpeaker;
        return this;
    }
}
