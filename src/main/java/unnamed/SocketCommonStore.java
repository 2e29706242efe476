/*
 * Key/value store on the common table, where put replaces any existing row for the key. Public
 * calls queue work on WorkerExecutor and return at once. The private synchronized versions do the
 * database work.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

public class SocketCommonStore {

    public static void put(final String key, final String value) {
        WorkerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                putSync(key, value);
            }
        });
    }

    public static void remove(final String key) {
        WorkerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                removeSync(key);
            }
        });
    }

    /**
     * An empty key or value makes put a no-op, so a value cannot be cleared through put. The
     * delete and insert run under the class lock, so concurrent puts for one key leave a single
     * row.
     */
    private synchronized static void putSync(String key, String value) {
        try {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return;
            }
            removeSync(key);
            ContentValues contentValues = new ContentValues();
            contentValues.put(SocketDatabase.COL_COMMON_KEY, key);
            contentValues.put(SocketDatabase.COL_COMMON_VALUE, value);
            SocketDatabase.getInstance().insert(SocketDatabase.TABLE_COMMON, contentValues);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Deletes with a bound parameter and removes every row that has this key; an empty key does
     * nothing.
     */
    private static synchronized void removeSync(String key) {
        try {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            final String where = SocketDatabase.COL_COMMON_KEY + " = ?";
            final String[] args = new String[]{key};
            SocketDatabase.getInstance().delete(SocketDatabase.TABLE_COMMON, where, args);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
