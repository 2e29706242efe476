package com.solrinix.socket;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Logger;
import unnamed.SocketConnection;
import unnamed.SocketHelper;
import unnamed.SocketManager;

/**
 * Service that opens the socket connection on each start command and tears it down when destroyed;
 * the system does not recreate it after killing the process.
 */
public class UnstickyHadesService extends Service {
    public UnstickyHadesService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("UnstickyHadesService", "socket onCreate()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("UnstickyHadesService", "socket onStartCommand().");
        SocketManager.getInstance().connect();
        // START_NOT_STICKY: if the process is killed, the service stays stopped until something
        // starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.log("UnstickyHadesService", "socket onDestroy()");
        // Disconnect happens before the helper is released, so the connection is closed while its
        // helper still exists.
        SocketConnection.getInstance().disconnect();
        SocketHelper.release();
        super.onDestroy();
    }
}
