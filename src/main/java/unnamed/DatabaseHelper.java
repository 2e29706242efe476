/*
 * Keeps one process-wide SQLiteOpenHelper for claw.db and passes raw queries, inserts and deletes
 * to it, each call opening a readable or writable database as it needs. getInstance returns a
 * singleton built on first use, and init must set the helper before any other method is called.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own database: the users table holding the signed-in user, one row with the columns of
 * User.toContentValues(). init must run before any other call.
 */
public class DatabaseHelper {

    private static final String DATABASE_NAME = "claw.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_USERS = "users";

    /**
     * Null until init runs; rawQuery, delete, insert and clearAll all go through it, so calling
     * them before init throws NullPointerException.
     */
    private SQLiteOpenHelper openHelper;

    private DatabaseHelper() {
    }

    public static DatabaseHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder class: the class loader builds INSTANCE once, on the first getInstance call, with no
     * explicit locking.
     */
    static final class InstanceHolder {
        private static final DatabaseHelper INSTANCE = new DatabaseHelper();
    }

    /**
     * Synchronized together with the null check so that concurrent calls create only one helper.
     * The application context is kept, so the singleton holds no activity.
     */
    public synchronized void init(Context context) {
        if (openHelper == null) {
            openHelper = new OpenHelper(context.getApplicationContext());
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return openHelper.getReadableDatabase().rawQuery(sql, selectionArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return openHelper.getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    public long insert(String table, ContentValues values) {
        // With no null column hack, an empty values set cannot be inserted. The call returns the
        // new row id, or -1 when the insert fails.
        return openHelper.getWritableDatabase().insert(table, null, values);
    }

    /**
     * Empties every table, as on logout.
     */
    public void clearAll() {
        openHelper.getWritableDatabase().delete(TABLE_USERS, null, null);
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_USERS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " uid TEXT, token TEXT, quser TEXT, qsig TEXT, avatar TEXT, name TEXT, gender INTEGER,"
                    + " introduce TEXT, location TEXT, location_id INTEGER, bind_mobile_status INTEGER);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Runs the create statement again; IF NOT EXISTS leaves an existing users table, its
            // columns and its rows as they are.
            onCreate(db);
        }
    }
}
