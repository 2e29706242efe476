// Stand-in for the NetEase NIM avchat SDK's AVChatData, which no registry serves: holds a chat id.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatData {

    private final long chatId;

    public AVChatData(long chatId) {
        this.chatId = chatId;
    }

    public long getChatId() {
        return chatId;
    }
}
