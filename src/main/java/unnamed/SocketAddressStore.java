/*
 * Keeps a list of server addresses in the address table and picks one at random. Writes run on the
 * WorkerExecutor pool and are serialized by the class lock. loadRandomAddress reads synchronously
 * on the caller's thread.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.Random;

import okhttp3.internal.Util;

public class SocketAddressStore {

    private static final String TAG = SocketAddressStore.class.getSimpleName();

    /**
     * Runs asynchronously, so a load right after this call may not see the new address. With
     * clearFirst, the old rows are deleted before the insert inside the same task.
     */
    public static void saveAddress(final String address, final boolean clearFirst) {
        WorkerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (clearFirst) {
                    clearAddresses();
                }
                insertAddress(address);
            }
        });
    }

    /**
     * Moves to the last row to learn the row count, then picks a uniform index from 0 to count-1.
     * For example, three rows give lastIndex 2 and a random position of 0, 1 or 2. An empty table
     * or any failure returns an empty string.
     */
    public static String loadRandomAddress() {
        String addr = "";
        Cursor cursor = null;
        try {
            final String sql = String.format("SELECT * FROM %s", SocketDatabase.TABLE_ADDRESS);
            cursor = SocketDatabase.getInstance().rawQuery(sql, null);
            if (cursor.moveToLast()) {
                final int lastIndex = cursor.getPosition();
                HadesLog.logError(TAG, "remote_address lastIndex = " + lastIndex);
                final int random = randomIndex(lastIndex + 1);
                if (cursor.moveToPosition(random)) {
                    addr = cursor.getString(cursor.getColumnIndex(SocketDatabase.COL_ADDRESS));
                    HadesLog.logError(TAG, "remote_address = " + addr + ", index = " + random);
                }
            } else {
                HadesLog.logError(TAG, "remote_address socket_address is null in db");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            Util.closeQuietly(cursor);
        }
        return addr;
    }

    private static int randomIndex(int size) {
        return new Random().nextInt(size);
    }

    /**
     * Null or empty addresses are ignored. A duplicate is stored again as another row, which
     * raises its chance of being picked.
     */
    private synchronized static void insertAddress(String address) {
        try {
            if (TextUtils.isEmpty(address)) {
                return;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put(SocketDatabase.COL_ADDRESS, address);
            SocketDatabase.getInstance().insert(SocketDatabase.TABLE_ADDRESS, contentValues);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private synchronized static void clearAddresses() {
        try {
            SocketDatabase.getInstance().delete(SocketDatabase.TABLE_ADDRESS, null, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
