/*
 * Starts the socket connection each time the service is started, and on destroy stops the
 * keep-alive manager and closes every socket. Returning START_NOT_STICKY means the system does not
 * recreate the service after killing it unless a new start request arrives. Binding is refused
 * because onBind returns null.
 */
package com.solrinix.socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.HadesLog;
import unnamed.KeepAliveManager;
import unnamed.SocketConnectManager;
import unnamed.SocketManager;

public class UnstickyHadesService extends Service {
    public UnstickyHadesService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HadesLog.logError("UnstickyHadesService", "socket onCreate()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HadesLog.logError("UnstickyHadesService", "socket onStartCommand().");
        SocketConnectManager.getInstance().connect();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        HadesLog.logError("UnstickyHadesService", "socket onDestroy()");
        KeepAliveManager.getInstance().stop();
        SocketManager.closeAll();
        super.onDestroy();
    }
}
