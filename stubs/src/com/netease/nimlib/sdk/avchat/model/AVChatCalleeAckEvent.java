// Stand-in for the NetEase NIM avchat SDK's AVChatCalleeAckEvent, which no registry serves:
// the callee's answer (its kind and an extra string).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public class AVChatCalleeAckEvent {

    private final AVChatEventType event;
    private final String extra;

    public AVChatCalleeAckEvent(AVChatEventType event, String extra) {
        this.event = event;
        this.extra = extra;
    }

    public AVChatEventType getEvent() {
        return event;
    }

    public String getExtra() {
        return extra;
    }
}
