/*
 * Routes incoming broadcasts by action. A send-request broadcast carries a Packet extra under
 * "request_body", which is passed to SocketManager.sendPacket. A state-change broadcast makes
 * SocketConnectManager check the long connection and reconnect if needed. Any other action is
 * ignored.
 */
package com.solrinix.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.HadesLog;
import unnamed.Packet;
import unnamed.SocketConnectManager;
import unnamed.SocketManager;

public class HadesReceiver extends BroadcastReceiver {

    @Override
    public void onReceive (Context context, Intent intent) {
        String action = intent.getAction();
        HadesLog.logInfo("HadesReceiver", "=========================" + action);
        // A switch on a String needs a non-null action, so an intent without one throws
        // NullPointerException here.
        switch (action) {
            case "com.solrinix.socket.SEND_REQUEST": // 发送请求
                Packet packet = intent.getParcelableExtra("request_body");
                HadesLog.logInfo("HadesReceiver", "[onReceive] HADES_SEND_REQUEST >>>>> " + packet);
                SocketManager.sendPacket(packet);
                break;
            case "com.solrinix.socket.CHANGE_SOCKET_STATE": // 检查长连接
                HadesLog.logError("HadesReceiver", "[onReceive] socket进程收到检查长连接的广播");
                SocketConnectManager.getInstance().checkAndReconnect();
                break;
            default:
                break;
        }
    }
}
