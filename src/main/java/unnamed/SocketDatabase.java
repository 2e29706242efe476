/*
 * Process-wide singleton that opens the writable socket database lazily and passes inserts,
 * deletes and raw queries to it. It also defines the table and column names that the helper and
 * the stores use. Errors are printed and swallowed, so callers see a no-op or a null cursor
 * instead of an exception.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SocketDatabase {

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static final class InstanceHolder {
        private static final SocketDatabase INSTANCE = new SocketDatabase();
    }

    public static SocketDatabase getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private volatile static SQLiteDatabase database = null;

    private SocketDatabase() {

    }

    /**
     * Reuses the open database and reopens it if it was closed. If opening throws, it returns the
     * previous field value, which may be null.
     */
    private synchronized SQLiteDatabase getDatabase() {
        try {
            if (null != database && database.isOpen()) {
                return database;
            }
            database = new DatabaseOpenHelper(AppContextProvider.getInstance().getContext()).getWritableDatabase();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return database;
    }

    public synchronized void insert(String tableName, ContentValues values) {
        try {
            SQLiteDatabase database = getDatabase();
            database.insert(tableName, null, values);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public synchronized void delete(String tableName, String whereClause, String[] whereArgs) {
        try {
            SQLiteDatabase database = getDatabase();
            database.delete(tableName, whereClause, whereArgs);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Unlike insert and delete this method is not synchronized. The caller owns the returned
     * cursor and must close it; a failed query returns null.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getDatabase();
            cursor = database.rawQuery(sql, selectionArgs);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return cursor;
    }

    public static final String TABLE_ADDRESS = "socket_addr";
    public static final String COL_ADDRESS = "address";

    public static final String TABLE_COMMON = "socket_common";
    public static final String COL_COMMON_KEY = "key";
    public static final String COL_COMMON_VALUE = "value";
}
