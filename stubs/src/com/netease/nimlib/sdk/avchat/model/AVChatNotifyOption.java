// Stand-in for the NetEase NIM avchat SDK's AVChatNotifyOption, which no registry serves.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNotifyOption {

    public String extendMessage;
}
