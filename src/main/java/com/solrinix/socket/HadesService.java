/*
 * Hosts the socket connection as a started, unbound service: each start command asks
 * SocketConnectManager to connect, and destruction stops keep-alive and then closes all sockets.
 */
package com.solrinix.socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.HadesLog;
import unnamed.KeepAliveManager;
import unnamed.SocketConnectManager;
import unnamed.SocketManager;

public class HadesService extends Service {
    @Override
    public void onCreate () {
        super.onCreate();
        HadesLog.logError("HadesService", "socket onCreate()");
    }

    @Override
    public IBinder onBind (Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand (Intent intent, int flags, int startId) {
        HadesLog.logError("HadesService", "socket onStartCommand()");

        SocketConnectManager.getInstance().connect();
        // START_STICKY lets the system recreate the service after killing it and call
        // onStartCommand again, so connect() runs again.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        HadesLog.logError("HadesService", "socket onDestroy()");
        KeepAliveManager.getInstance().stop();
        SocketManager.closeAll();
        super.onDestroy();
    }
}
