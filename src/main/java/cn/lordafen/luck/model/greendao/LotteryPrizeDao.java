/*
 * Maps LotteryPrize objects to rows of the luck_lottery_prize table. createTable and dropTable
 * manage the table, bindValues writes an entity's fields into a prepared statement, and readEntity
 * and readKey turn cursor columns back into fields. Each Property's ordinal is both its column
 * position and its cursor offset, and each bind position is that ordinal plus one, so all these
 * methods must list the columns in the same order. After an insert, updateKeyAfterInsert writes
 * the new row id back into the entity.
 */
package cn.lordafen.luck.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.lordafen.luck.ui.lottery.model.entity.LotteryPrize;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "luck_lottery_prize".
*/
public class LotteryPrizeDao extends AbstractDao<LotteryPrize, Long>
{

    /**
     * Matches the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "luck_lottery_prize";

    /**
     * Properties of entity LotteryPrize.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties
    {
        /**
         * Ordinal 0 with primary key true maps to the _id column; the nullable Long lets a new
         * entity carry no id until it is inserted.
         */
        public final static Property LotteryPrizeId = new Property(0, Long.class, "lotteryPrizeId", true,
                "_id");
        public final static Property LotteryPrizeName = new Property(1, String.class, "lotteryPrizeName", false,
                "LOTTERY_PRIZE_NAME");
        /**
         * PARENT_LOTTERY_ID holds the owning lottery's id as a plain INTEGER; createTable declares
         * no foreign key constraint for it.
         */
        public final static Property ParentLotteryId = new Property(2, Long.class, "parentLotteryId", false,
                "PARENT_LOTTERY_ID");
        public final static Property OrderIndex = new Property(3, Long.class, "orderIndex", false,
                "ORDER_INDEX");
        /**
         * The only primitive field: int here matches INTEGER NOT NULL in the table, and the
         * unconditional bind and getInt below.
         */
        public final static Property LotteryPrizeNum = new Property(4, int.class, "lotteryPrizeNum", false,
                "LOTTERY_PRIZE_NUM");
        public final static Property CreateTime = new Property(5, Long.class, "createTime", false,
                "CREATE_TIME");
        public final static Property UpdateTime = new Property(6, Long.class, "updateTime", false,
                "UPDATE_TIME");
    }


    public LotteryPrizeDao(DaoConfig config)
    {
        super(config);
    }

    public LotteryPrizeDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /** Creates the underlying database table.
    @param ifNotExists If defined, adds "IF NOT EXISTS" to the sql query so that an exception is not thrown
    if the table already exists*/
    public static void createTable(Database db, boolean ifNotExists)
    {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id means SQLite assigns the id when a row is inserted with a NULL key,
        // and never reuses the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"luck_lottery_prize\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"LOTTERY_PRIZE_NAME\" TEXT," +
                "\"PARENT_LOTTERY_ID\" INTEGER," +
                "\"ORDER_INDEX\" INTEGER," +
                "\"LOTTERY_PRIZE_NUM\" INTEGER NOT NULL," +
                "\"CREATE_TIME\" INTEGER," +
                "\"UPDATE_TIME\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"luck_lottery_prize\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LotteryPrize entity)
    {
        // Statements are reused between entities, so old values are cleared first; any parameter
        // left unbound afterwards is written as NULL.
        stmt.clearBindings();

        Long lotteryPrizeId;
        lotteryPrizeId = entity.getLotteryPrizeId();
        // A new entity has no id, so position 1 stays NULL and SQLite picks the key.
        if (lotteryPrizeId != null)
        {
            stmt.bindLong(1, lotteryPrizeId);
        }

        String lotteryPrizeName;
        lotteryPrizeName = entity.getLotteryPrizeName();
        if (lotteryPrizeName != null)
        {
            // Bind positions are ordinal plus one: the name, ordinal 1, goes to position 2.
            stmt.bindString(2, lotteryPrizeName);
        }

        Long parentLotteryId;
        parentLotteryId = entity.getParentLotteryId();
        if (parentLotteryId != null)
        {
            stmt.bindLong(3, parentLotteryId);
        }

        Long orderIndex;
        orderIndex = entity.getOrderIndex();
        if (orderIndex != null)
        {
            stmt.bindLong(4, orderIndex);
        }

        // Bound unconditionally because the column is NOT NULL; a prize count of 0 is stored as 0,
        // not NULL.
        stmt.bindLong(5, entity.getLotteryPrizeNum());

        Long createTime;
        createTime = entity.getCreateTime();
        if (createTime != null)
        {
            stmt.bindLong(6, createTime);
        }

        Long updateTime;
        updateTime = entity.getUpdateTime();
        if (updateTime != null)
        {
            stmt.bindLong(7, updateTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LotteryPrize entity)
    {
        // Same binding as the SQLiteStatement overload, for greenDAO's Database abstraction; the
        // two must change together.
        stmt.clearBindings();

        Long lotteryPrizeId;
        lotteryPrizeId = entity.getLotteryPrizeId();
        if (lotteryPrizeId != null)
        {
            stmt.bindLong(1, lotteryPrizeId);
        }

        String lotteryPrizeName;
        lotteryPrizeName = entity.getLotteryPrizeName();
        if (lotteryPrizeName != null)
        {
            stmt.bindString(2, lotteryPrizeName);
        }

        Long parentLotteryId;
        parentLotteryId = entity.getParentLotteryId();
        if (parentLotteryId != null)
        {
            stmt.bindLong(3, parentLotteryId);
        }

        Long orderIndex;
        orderIndex = entity.getOrderIndex();
        if (orderIndex != null)
        {
            stmt.bindLong(4, orderIndex);
        }

        stmt.bindLong(5, entity.getLotteryPrizeNum());

        Long createTime;
        createTime = entity.getCreateTime();
        if (createTime != null)
        {
            stmt.bindLong(6, createTime);
        }

        Long updateTime;
        updateTime = entity.getUpdateTime();
        if (updateTime != null)
        {
            stmt.bindLong(7, updateTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LotteryPrize entity)
    {
        // A null entity yields a null key rather than an exception.
        if (entity != null)
        {
            return entity.getLotteryPrizeId();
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
    public boolean hasKey(LotteryPrize entity)
    {
        // Unlike getKey, this dereferences the entity without a null check, so it expects a
        // non-null argument.
        return entity.getLotteryPrizeId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable()
    {
        // Entities of this table may be updated in place by their key.
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public LotteryPrize readEntity(Cursor cursor, int offset)
    {
        // offset is where this entity's first column sits in the row. With offset 3, for example,
        // the name is read from column 4 and the count from column 7.
        LotteryPrize entity = new LotteryPrize(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lotteryPrizeId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lotteryPrizeName
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // parentLotteryId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // orderIndex
                cursor.getInt(offset + 4), // lotteryPrizeNum
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // createTime
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // updateTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LotteryPrize entity, int offset)
    {
        entity.setLotteryPrizeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLotteryPrizeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentLotteryId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setOrderIndex(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // No null check here, because the column is NOT NULL.
        entity.setLotteryPrizeNum(cursor.getInt(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(LotteryPrize entity, long rowId)
    {
        // The row id from the insert becomes the entity's key, so a later update or delete of the
        // same object targets that row.
        entity.setLotteryPrizeId(rowId);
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
