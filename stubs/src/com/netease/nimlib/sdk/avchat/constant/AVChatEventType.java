// Stand-in for the NetEase NIM avchat SDK's callee-answer event kinds, which no registry
// serves: the type AVChatCalleeAckEvent.getEvent() returns.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatEventType {
    CALLEE_ACK_AGREE,
    CALLEE_ACK_REJECT,
    CALLEE_ACK_BUSY,
    CONTROL_NOTIFICATION
}
