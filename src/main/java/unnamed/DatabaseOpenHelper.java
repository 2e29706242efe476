/*
 * SQLite helper for the socket database file at schema version 1. It creates an address table and
 * a key/value table, and each has an autoincrement id.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    public DatabaseOpenHelper(Context context) {
        super(context, "socket.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both statements use IF NOT EXISTS, so running onCreate again, as onUpgrade does, leaves
        // existing tables and rows in place.
        try {
            String sqlCreateAddress = "CREATE TABLE IF NOT EXISTS " + SocketDatabase.TABLE_ADDRESS +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    SocketDatabase.COL_ADDRESS + " VARCHAR);";
            executeSql(db, sqlCreateAddress);
            String sqlCreateCommon = "CREATE TABLE IF NOT EXISTS " + SocketDatabase.TABLE_COMMON +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    SocketDatabase.COL_COMMON_KEY + " VARCHAR," +
                    SocketDatabase.COL_COMMON_VALUE + " VARCHAR);";
            executeSql(db, sqlCreateCommon);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration runs here: an upgrade only creates the tables that are missing.
        onCreate(db);
    }

    /**
     * Failures are printed and swallowed for each statement, so a failure on one table does not
     * stop the next table from being attempted.
     */
    private void executeSql(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
