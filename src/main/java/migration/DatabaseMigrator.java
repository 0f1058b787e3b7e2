/*
 * Upgrades the schema without losing data. migrate takes the database, a callback that drops and
 * recreates every table, and the DAO classes whose rows must survive. It backs up each existing
 * table, lets the callback rebuild the schema, restores the shared columns and removes the
 * backups. tableExists, columns and containsIgnoreCase are the lookups it relies on, each closing
 * its cursor before returning.
 */
package migration;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Schema upgrade that keeps the rows: each listed DAO's table is copied to a _TEMP table, all
 * tables are dropped and created anew through the callback, and the columns the old and new table
 * share are copied back before the _TEMP table is dropped.
 */
public class DatabaseMigrator {

    private static final String TEMP_SUFFIX = "_TEMP";

    /**
     * Drops and creates the tables of the whole schema (DaoMaster's dropAllTables/createAllTables).
     */
    public interface MigrationCallback {
        void onCreateTables(Database db, boolean ifNotExists);

        void onDropTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, MigrationCallback callback,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // DaoConfig reads the table name from the DAO class, so the names match the ones the
            // DAOs query.
            tables.add(new DaoConfig(db, daoClass).tablename);
        }

        for (String table : tables) {
            // A table absent from the old schema is new; it gets no backup and is later skipped
            // when rows are restored.
            if (tableExists(db, table)) {
                String temp = table + TEMP_SUFFIX;
                // A leftover _TEMP table would make the CREATE TABLE below fail, so it is dropped
                // first.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                // CREATE TABLE AS copies the rows and column names but not keys or constraints,
                // which is enough for a backup.
                db.execSQL("CREATE TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
            }
        }

        // Drop runs with ifExists, because not every table need exist. Create runs without
        // ifNotExists, because everything was just dropped.
        callback.onDropTables(db, true);
        callback.onCreateTables(db, false);

        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            // A table with no backup is new and stays empty.
            if (!tableExists(db, temp)) {
                continue;
            }
            List<String> oldColumns = columns(db, temp);
            StringBuilder common = new StringBuilder();
            // Walks the new table's columns, so added columns take their defaults and removed ones
            // are left behind. Example: old (_id, NAME, AGE) and new (_id, NAME, EMAIL) give
            // "_id","NAME".
            for (String column : columns(db, table)) {
                if (containsIgnoreCase(oldColumns, column)) {
                    if (common.length() > 0) {
                        common.append(',');
                    }
                    common.append('"').append(column).append('"');
                }
            }
            // With no shared column there is nothing to copy, and the new table stays empty.
            if (common.length() > 0) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + common + ") SELECT " + common
                        + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        // count(*) always returns one row; the table exists when that count is above zero.
        boolean exists = cursor.moveToFirst() && cursor.getInt(0) > 0;
        cursor.close();
        return exists;
    }

    private static List<String> columns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        int nameIndex = cursor.getColumnIndex("name");
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(nameIndex));
        }
        cursor.close();
        return columns;
    }

    /**
     * SQLite column names ignore case, so a column whose name changed only in case still counts as
     * shared.
     */
    private static boolean containsIgnoreCase(List<String> names, String name) {
        for (String each : names) {
            if (each.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
