// Stand-in for the NetEase NIM avchat SDK's AVChatType, which no registry serves.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO,
    VIDEO
}
