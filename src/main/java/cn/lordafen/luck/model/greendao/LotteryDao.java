/*
 * Maps Lottery objects to rows of the luck_lottery table for the greenDAO base class, which drives
 * inserts, updates and loads through these hooks. bindValues writes the five fields into statement
 * slots 1 to 5, and readEntity reads them back from cursor columns offset to offset+4. Both
 * therefore depend on the column order fixed in createTable and Properties. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, and getKey, hasKey and readKey
 * expose that id for caching and lookups.
 */
package cn.lordafen.luck.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.lordafen.luck.ui.lottery.model.entity.Lottery;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "luck_lottery".
*/
public class LotteryDao extends AbstractDao<Lottery, Long>
{

    public static final String TABLENAME = "luck_lottery";

    /**
     * Properties of entity Lottery.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties
    {
        /**
         * The first argument is the column ordinal and must match the position in createTable and
         * the cursor offsets used below; only LotteryId is marked as primary key, and it maps to
         * the _id column.
         */
        public final static Property LotteryId = new Property(0, Long.class, "lotteryId", true,
                "_id");
        public final static Property LotteryName = new Property(1, String.class, "lotteryName", false,
                "LOTTERY_NAME");
        public final static Property OrderIndex = new Property(2, Long.class, "orderIndex", false,
                "ORDER_INDEX");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false,
                "CREATE_TIME");
        public final static Property UpdateTime = new Property(4, Long.class, "updateTime", false,
                "UPDATE_TIME");
    }


    public LotteryDao(DaoConfig config)
    {
        super(config);
    }

    public LotteryDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /** Creates the underlying database table.
    @param ifNotExists If defined, adds "IF NOT EXISTS" to the sql query so that an exception is not thrown
    if the table already exists*/
    public static void createTable(Database db, boolean ifNotExists)
    {
        // With ifNotExists false the statement fails when luck_lottery already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"luck_lottery\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"LOTTERY_NAME\" TEXT," +
                "\"ORDER_INDEX\" INTEGER," +
                "\"CREATE_TIME\" INTEGER," +
                "\"UPDATE_TIME\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"luck_lottery\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Lottery entity)
    {
        // Statements are reused between rows, so old values are cleared first; any null field is
        // then simply not bound and reaches the database as NULL.
        stmt.clearBindings();

        Long lotteryId;
        lotteryId = entity.getLotteryId();
        if (lotteryId != null)
        {
            // When the id is null, slot 1 stays NULL and SQLite assigns the next AUTOINCREMENT
            // value to _id.
            stmt.bindLong(1, lotteryId);
        }

        String lotteryName;
        lotteryName = entity.getLotteryName();
        if (lotteryName != null)
        {
            stmt.bindString(2, lotteryName);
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
    protected final void bindValues(DatabaseStatement stmt, Lottery entity)
    {
        // Same bindings as the SQLiteStatement variant, through greenDAO's database statement
        // wrapper; the two must stay identical slot for slot.
        stmt.clearBindings();

        Long lotteryId;
        lotteryId = entity.getLotteryId();
        if (lotteryId != null)
        {
            stmt.bindLong(1, lotteryId);
        }

        String lotteryName;
        lotteryName = entity.getLotteryName();
        if (lotteryName != null)
        {
            stmt.bindString(2, lotteryName);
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
    public Long getKey(Lottery entity)
    {
        // A null entity yields a null key instead of an exception.
        if (entity != null)
        {
            return entity.getLotteryId();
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
    public boolean hasKey(Lottery entity)
    {
        // True once the entity has an id, either set by the caller or written by
        // updateKeyAfterInsert.
        return entity.getLotteryId() != null;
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
    public Lottery readEntity(Cursor cursor, int offset)
    {
        // Columns are read from offset onward: with offset 0, _id comes from column 0 and
        // UPDATE_TIME from column 4. Each isNull check turns a NULL column into a null field
        // rather than a number.
        Lottery entity = new Lottery(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lotteryId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lotteryName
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
    public void readEntity(Cursor cursor, Lottery entity, int offset)
    {
        // Overwrites every field of an existing instance from the same column layout, including
        // the id.
        entity.setLotteryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLotteryName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderIndex(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Lottery entity, long rowId)
    {
        // rowId is the id SQLite returned for the insert; because _id is an INTEGER PRIMARY KEY it
        // equals that column, so an insert returning 7 leaves lotteryId at 7.
        entity.setLotteryId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // Reads only the key column, the first one at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
