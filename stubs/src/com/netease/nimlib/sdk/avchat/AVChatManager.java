// Stand-in for the NetEase NIM avchat SDK's AVChatManager, which no registry serves. No audio
// flows here: call2 answers onSuccess with a new chat id (a counter), accept2/hangUp2 answer
// onSuccess(null), and callee-answer observers are kept so deliverCalleeAck can hand them the
// other side's answer as the other phone's would.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class AVChatManager {

    private static final AVChatManager INSTANCE = new AVChatManager();

    private final AtomicLong nextChatId = new AtomicLong(1);
    private final List<Observer<AVChatCalleeAckEvent>> calleeAckObservers =
            new CopyOnWriteArrayList<Observer<AVChatCalleeAckEvent>>();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public void enableRtc() {
    }

    public void setSpeaker(boolean on) {
    }

    /**
     * Answers at once, before call2 returns; the SDK answers later, once the server has set up the
     * call.
     */
    public void call2(String account, AVChatType type, AVChatNotifyOption option,
                      AVChatCallback<AVChatData> callback) {
        AVChatData data = new AVChatData(nextChatId.getAndIncrement());
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public void accept2(long chatId, AVChatCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void hangUp2(long chatId, AVChatCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        if (register) {
            if (!calleeAckObservers.contains(observer)) {
                calleeAckObservers.add(observer);
            }
        } else {
            calleeAckObservers.remove(observer);
        }
    }

    /** Hands the other side's answer to every kept observer. */
    public void deliverCalleeAck(AVChatCalleeAckEvent e) {
        for (Observer<AVChatCalleeAckEvent> observer : calleeAckObservers) {
            observer.onEvent(e);
        }
    }
}
