/*
 * Shows download progress as a single system notification and forwards broadcast actions to an
 * UpdateActionListener. Each progress update builds a fresh notification on a worker thread from a
 * weakly held context. The notification carries a PendingIntent that broadcasts to
 * UpdateApkClickReceiver with the APK path and percentage.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.torrarix.main.R;
import com.torrarix.main.helpers.receivers.UpdateApkClickReceiver;

import java.lang.ref.WeakReference;

public class UpdateNotifier {

    private static final String TAG = UpdateNotifier.class.getSimpleName();
    /**
     * Held weakly, so this notifier does not keep the context alive.
     */
    private WeakReference<Context> contextRef;
    private UpdateActionListener listener;
    /**
     * Passes each received broadcast's action string to the listener, if one is set, after logging
     * it.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, action);
            if (listener != null) {
                listener.onAction(action);
            }
        }
    };


    private boolean cancelled = false;


    public UpdateNotifier(Context context, UpdateActionListener actionListener) {
        this.contextRef = new WeakReference<>(context);
        setListener(actionListener);
    }

    public void setListener(UpdateActionListener listener) {
        this.listener = listener;
    }


    /**
     * Returns at once and builds the notification on a worker thread; percent is used both as the
     * progress bar value (out of 100) and as the sub-text, for example 37 shows "37%".
     */
    public void updateProgressNotification(final String path, final int percent) {
        Log.e(TAG, "updateProgressNotification " + percent);
        if (!cancelled) {
            Log.e(TAG, "updateProgressNotification real " + percent);
            WorkerThreads.execute(new Runnable() {
                @Override
                public void run() {
                    Context context = contextRef.get().getApplicationContext();
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    String title = context.getString(R.string.update_downloading);
                    String contentBody = context.getString(R.string.update_downloading);
                    String subText = percent + "%";
                    int smallIconId = getNotificationIcon();
                    Bitmap largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

                    Intent intent = new Intent(context.getApplicationContext(), UpdateApkClickReceiver.class);
                    intent.putExtra("apk_update_path", path);
                    intent.putExtra("apk_update_percent", percent);

                    // Uses percent + 1 as the request code, so each percentage gets its own
                    // PendingIntent, for example 37% uses request code 38. FLAG_UPDATE_CURRENT
                    // replaces the extras when the same code comes up again.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, percent + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    builder.setContentTitle(title)
                            .setContentIntent(pendingIntent)
                            .setSubText(subText)
                            .setColor(Color.WHITE)
                            .setLargeIcon(largeIconBitmap)
                            .setSmallIcon(smallIconId)
                            .setContentText(contentBody);

                    // Determinate bar with a maximum of 100, matching the 0-100 percent scale used
                    // throughout.
                    builder.setProgress(100, percent, false);

                    // The fixed id 1 makes every update replace the same notification instead of
                    // adding a new one.
                    notificationManager.notify(1, builder.build());

                }
            });
        }
    }

    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_launcher : R.drawable.ic_launcher;
    }

}
