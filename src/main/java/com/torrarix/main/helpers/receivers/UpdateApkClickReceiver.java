package com.torrarix.main.helpers.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.UpdatesDataProvider;

/**
 * Tap on the update download notification: once the download has reached 100%, installs the APK.
 */
public class UpdateApkClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String path = intent.getStringExtra("apk_update_path");
        // A missing percent counts as 0. A tap while the download is still running, or with no
        // path, does nothing.
        if (path != null && intent.getIntExtra("apk_update_percent", 0) >= 100) {
            UpdatesDataProvider.installApk(context, path);
        }
    }
}
