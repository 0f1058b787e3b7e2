/*
 * Reads the highest order_index of a table through the DAO's own database and returns one more.
 */
package helper;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;

/**
 * Gives the next order_index of a table: its largest order_index plus one, or 1 for an empty
 * table. Lists sort by order_index descending, so a new row shows first.
 */
public class OrderIndexHelper {

    public static Long getNextOrderIndex(String table, AbstractDao<?, ?> dao) {
        // Used only if the cursor has no row. Example: with rows ordered 3 and 7 the query gives
        // 7, and the result is 8.
        Long index = 1L;
        // max() on an empty table is NULL, which getLong reads as 0.
        Cursor cursor = dao.getDatabase().rawQuery("select max(order_index) from " + table, null);
        if (cursor.moveToFirst()) {
            index = cursor.getLong(0) + 1;
        }
        cursor.close();
        return index;
    }
}
