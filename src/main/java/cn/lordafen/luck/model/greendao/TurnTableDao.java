/*
 * Maps TurnTable objects to rows of the luck_turntable table for greenDAO's AbstractDao, which
 * owns the statements and cursors and calls back into this class. Properties fixes each field's
 * column index. createTable, both bindValues overloads and both readEntity methods use that same
 * order, so a column added or moved must change in all of them together. An insert binds a null id
 * so SQLite chooses the row id, and updateKeyAfterInsert then writes that id back into the entity.
 */
package cn.lordafen.luck.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.lordafen.luck.ui.rotary.entity.TurnTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "luck_turntable".
*/
public class TurnTableDao extends AbstractDao<TurnTable, Long>
{

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "luck_turntable";

    /**
     * Properties of entity TurnTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties
    {
        /**
         * The first Property argument is the column index, 0 to 4: one less than the bind position
         * in bindValues and the same as the cursor offset in readEntity. The key field maps to the
         * _id column.
         */
        public final static Property TurntableId = new Property(0, Long.class, "turntableId", true,
                "_id");
        public final static Property TurntableTitle = new Property(1, String.class, "turntableTitle", false,
                "TURNTABLE_TITLE");
        public final static Property OrderIndex = new Property(2, Long.class, "orderIndex", false,
                "ORDER_INDEX");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false,
                "CREATE_TIME");
        public final static Property UpdateTime = new Property(4, Long.class, "updateTime", false,
                "UPDATE_TIME");
    }


    public TurnTableDao(DaoConfig config)
    {
        super(config);
    }

    public TurnTableDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /** Creates the underlying database table.
    @param ifNotExists If defined, adds "IF NOT EXISTS" to the sql query so that an exception is not thrown
    if the table already exists*/
    public static void createTable(Database db, boolean ifNotExists)
    {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "luck_turntable"
        // (...), so running it on a database that already has the table does nothing instead of
        // throwing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any it has used in this table, so
        // the id of a deleted row is never given to a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"luck_turntable\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TURNTABLE_TITLE\" TEXT," +
                "\"ORDER_INDEX\" INTEGER," +
                "\"CREATE_TIME\" INTEGER," +
                "\"UPDATE_TIME\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists)
    {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"luck_turntable\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TurnTable entity)
    {
        // Statements are reused from one entity to the next, and a cleared parameter reads as
        // NULL. Clearing first is therefore what stores NULL for each null field skipped below,
        // instead of a value left over from the previous entity.
        stmt.clearBindings();

        Long turntableId;
        turntableId = entity.getTurntableId();
        // A null id stays unbound, i.e. NULL, which on insert makes SQLite assign the next row id
        // for the INTEGER PRIMARY KEY column.
        if (turntableId != null)
        {
            stmt.bindLong(1, turntableId);
        }

        String turntableTitle;
        turntableTitle = entity.getTurntableTitle();
        if (turntableTitle != null)
        {
            stmt.bindString(2, turntableTitle);
        }

        Long orderIndex;
        orderIndex = entity.getOrderIndex();
        if (orderIndex != null)
        {
            stmt.bindLong(3, orderIndex);
        }

        Long createTime;
        createTime = entity.getCreateTime();
        if (createTime != null)
        {
            stmt.bindLong(4, createTime);
        }

        Long updateTime;
        updateTime = entity.getUpdateTime();
        if (updateTime != null)
        {
            stmt.bindLong(5, updateTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TurnTable entity)
    {
        // Same bindings as the SQLiteStatement overload, but for greenDAO's Database abstraction;
        // both must stay in step.
        stmt.clearBindings();

        Long turntableId;
        turntableId = entity.getTurntableId();
        if (turntableId != null)
        {
            stmt.bindLong(1, turntableId);
        }

        String turntableTitle;
        turntableTitle = entity.getTurntableTitle();
        if (turntableTitle != null)
        {
            stmt.bindString(2, turntableTitle);
        }

        Long orderIndex;
        orderIndex = entity.getOrderIndex();
        if (orderIndex != null)
        {
            stmt.bindLong(3, orderIndex);
        }

        Long createTime;
        createTime = entity.getCreateTime();
        if (createTime != null)
        {
            stmt.bindLong(4, createTime);
        }

        Long updateTime;
        updateTime = entity.getUpdateTime();
        if (updateTime != null)
        {
            stmt.bindLong(5, updateTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(TurnTable entity)
    {
        // Null-safe, unlike hasKey below, which dereferences its argument and so needs a non-null
        // entity.
        if (entity != null)
        {
            return entity.getTurntableId();
        }
        else
        {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(TurnTable entity)
    {
        // True for any entity that carries an id, even if no row with that id exists.
        return entity.getTurntableId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable()
    {
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public TurnTable readEntity(Cursor cursor, int offset)
    {
        // Columns are read from offset onward, so with offset 3 the id comes from column 3 and
        // updateTime from column 7. Each SQL NULL becomes a Java null and is not passed through
        // getLong or getString.
        TurnTable entity = new TurnTable(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // turntableId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // turntableTitle
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // orderIndex
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // updateTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TurnTable entity, int offset)
    {
        entity.setTurntableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTurntableTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderIndex(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(TurnTable entity, long rowId)
    {
        // rowId is the id SQLite gave the inserted row. Storing it makes hasKey true afterwards,
        // so a later save of the same object updates the row instead of inserting again.
        entity.setTurntableId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // Reads only the key column at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
