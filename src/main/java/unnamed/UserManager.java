/*
 * Singleton that holds the logged-in User. getUser lazily loads it from the first row of the users
 * table. login and logout change that table on a worker thread and then reset the cached user, so
 * the next getUser call reads the database again. The table is kept to one row, since login
 * deletes all rows before inserting.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.torrarix.main.app.ClawApplication;
import com.torrarix.main.data.enumerable.User;
import com.tencent.ilivesdk.core.ILiveLoginManager;

public class UserManager {

    public interface LoginCallback {
        void onSuccess();
    }

    /**
     * volatile so that a reset done on a worker thread by login or logout is seen by getUser on
     * other threads.
     */
    private volatile User currentUser;

    private UserManager() {
        currentUser = new User();
    }

    public static UserManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    static class InstanceHolder {
        private static final UserManager INSTANCE = new UserManager();
    }

    private void clearUser() {
        this.currentUser = new User();
    }

    /**
     * Reloads whenever the cached user is null or has an empty uid. If the query fails or finds no
     * row, an empty User is cached, so each later call queries again until a user with a uid is
     * stored.
     */
    public User getUser() {
        if (currentUser == null || TextUtils.isEmpty(currentUser.uid)) {
            User $tmpUser = new User();
            Cursor cursor = null;

            try {
                // Formats to SELECT * FROM users LIMIT 1; with a single stored row, this picks the
                // current user.
                cursor = DatabaseHelper.getInstance().rawQuery(String.format("SELECT * FROM %s LIMIT 1", "users"), new String[0]);
                if (cursor != null && cursor.moveToFirst()) {
                    $tmpUser = User.fromCursor(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed whether the read succeeds, finds nothing or throws.
                IoUtils.closeQuietly(cursor);
            }

            currentUser = $tmpUser;
        }

        return currentUser;
    }



    /**
     * synchronized only covers queuing the task; the database work runs later on a worker thread,
     * and the callback is called there, not on the main thread.
     */
    public synchronized void login(final User user, final LoginCallback callback) {
        Log.e("UserManager", "login uid = " + user.uid + "; token = ***; id = " + user.uid);

        WorkerThreads.execute(new Runnable() {

            @Override
            public void run() {
                ContentValues values = user.toContentValues();
                // Deleting every row before inserting keeps the table to one user, which is what
                // getUser's LIMIT 1 relies on.
                DatabaseHelper.getInstance().delete("users", null, null);
                DatabaseHelper.getInstance().insert("users", values);

                // Resetting after the insert makes the next getUser read the new row instead of
                // returning the old cached user.
                clearUser();
                ClawApplication.getApplication().refreshCrashlytics();

                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * The steps run in this order on a worker thread: log out of the live SDK, stop the Hades
     * service, clear the database, then reset the cached user. The outer catch only prints, so the
     * caller gets no result or error.
     */
    public synchronized void logout() {

        Log.e("UserManager", "logout");
        WorkerThreads.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("UserManager", "logout > " + getUser());
                    // The live-SDK logout has its own catch, so a failure there does not stop the
                    // service or leave the database uncleared.
                    try {
                        ILiveLoginManager.getInstance().iLiveLogout(null);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    HadesAppUtil.stopHadesService(ClawApplication.getApplication().getApplicationContext());
                    DatabaseHelper.getInstance().clearAll();
                    clearUser();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
