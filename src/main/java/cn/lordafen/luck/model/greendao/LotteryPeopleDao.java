/*
 * Maps LotteryPeople objects to rows of luck_lottery_people, with the same flow as LotteryDao. The
 * base class calls bindValues to fill slots 1 to 6 for inserts and updates, and readEntity to
 * build objects from six cursor columns starting at offset. It calls updateKeyAfterInsert to store
 * the new row id. Each row holds a name, a parentLotteryId, an order index and two time values
 * besides its own id. Column positions are fixed by createTable and shared by Properties, the
 * bindings and the cursor reads, so changing one requires changing all.
 */
package cn.lordafen.luck.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.lordafen.luck.ui.lottery.model.entity.LotteryPeople;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "luck_lottery_people".
*/
public class LotteryPeopleDao extends AbstractDao<LotteryPeople, Long>
{

    public static final String TABLENAME = "luck_lottery_people";

    /**
     * Properties of entity LotteryPeople.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties
    {
        /**
         * Ordinals 0 to 5 follow the column order; ParentLotteryId sits at 2, which shifts
         * OrderIndex to 3 compared with the Lottery table.
         */
        public final static Property LotteryPeopleId = new Property(0, Long.class, "lotteryPeopleId", true,
                "_id");
        public final static Property LotteryPeopleName = new Property(1, String.class, "lotteryPeopleName", false,
                "LOTTERY_PEOPLE_NAME");
        /**
         * Holds a lottery's id by value only; createTable declares no foreign key, so the database
         * does not check that the referenced lottery exists.
         */
        public final static Property ParentLotteryId = new Property(2, Long.class, "parentLotteryId", false,
                "PARENT_LOTTERY_ID");
        public final static Property OrderIndex = new Property(3, Long.class, "orderIndex", false,
                "ORDER_INDEX");
        public final static Property CreateTime = new Property(4, Long.class, "createTime", false,
                "CREATE_TIME");
        public final static Property UpdateTime = new Property(5, Long.class, "updateTime", false,
                "UPDATE_TIME");
    }


    public LotteryPeopleDao(DaoConfig config)
    {
        super(config);
    }

    public LotteryPeopleDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /** Creates the underlying database table.
    @param ifNotExists If defined, adds "IF NOT EXISTS" to the sql query so that an exception is not thrown
    if the table already exists*/
    public static void createTable(Database db, boolean ifNotExists)
    {
        // Only the IF NOT EXISTS variant tolerates an existing table; without it execSQL fails on
        // a second call.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"luck_lottery_people\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"LOTTERY_PEOPLE_NAME\" TEXT," +
                "\"PARENT_LOTTERY_ID\" INTEGER," +
                "\"ORDER_INDEX\" INTEGER," +
                "\"CREATE_TIME\" INTEGER," +
                "\"UPDATE_TIME\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists)
    {
        // Dropping the table removes all its rows; without ifExists the call fails when the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"luck_lottery_people\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LotteryPeople entity)
    {
        // Clearing first matters because a reused statement would otherwise keep a value from the
        // previous row in any slot left unbound for a null field.
        stmt.clearBindings();

        Long lotteryPeopleId;
        lotteryPeopleId = entity.getLotteryPeopleId();
        if (lotteryPeopleId != null)
        {
            // A null id leaves slot 1 NULL, so SQLite fills _id through AUTOINCREMENT.
            stmt.bindLong(1, lotteryPeopleId);
        }

        String lotteryPeopleName;
        lotteryPeopleName = entity.getLotteryPeopleName();
        if (lotteryPeopleName != null)
        {
            stmt.bindString(2, lotteryPeopleName);
        }

        Long parentLotteryId;
        parentLotteryId = entity.getParentLotteryId();
        if (parentLotteryId != null)
        {
            // Slot 3 carries the lottery link; a person without a parent is stored with NULL here.
            stmt.bindLong(3, parentLotteryId);
        }

        Long orderIndex;
        orderIndex = entity.getOrderIndex();
        if (orderIndex != null)
        {
            stmt.bindLong(4, orderIndex);
        }

        Long createTime;
        createTime = entity.getCreateTime();
        if (createTime != null)
        {
            stmt.bindLong(5, createTime);
        }

        Long updateTime;
        updateTime = entity.getUpdateTime();
        if (updateTime != null)
        {
            stmt.bindLong(6, updateTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LotteryPeople entity)
    {
        // Mirrors the SQLiteStatement overload slot for slot; a change to one must be made to the
        // other.
        stmt.clearBindings();

        Long lotteryPeopleId;
        lotteryPeopleId = entity.getLotteryPeopleId();
        if (lotteryPeopleId != null)
        {
            stmt.bindLong(1, lotteryPeopleId);
        }

        String lotteryPeopleName;
        lotteryPeopleName = entity.getLotteryPeopleName();
        if (lotteryPeopleName != null)
        {
            stmt.bindString(2, lotteryPeopleName);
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

        Long createTime;
        createTime = entity.getCreateTime();
        if (createTime != null)
        {
            stmt.bindLong(5, createTime);
        }

        Long updateTime;
        updateTime = entity.getUpdateTime();
        if (updateTime != null)
        {
            stmt.bindLong(6, updateTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LotteryPeople entity)
    {
        // Returns null for a null entity, and also for an entity not yet inserted whose id is
        // unset.
        if (entity != null)
        {
            return entity.getLotteryPeopleId();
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
    public boolean hasKey(LotteryPeople entity)
    {
        // Used to tell new objects from stored ones; the entity must not be null, as it is
        // dereferenced directly.
        return entity.getLotteryPeopleId() != null;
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
    public LotteryPeople readEntity(Cursor cursor, int offset)
    {
        // With offset 2, for instance, the id is read from column 2 and updateTime from column 7;
        // a NULL in any column becomes a null field.
        LotteryPeople entity = new LotteryPeople(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lotteryPeopleId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lotteryPeopleName
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // parentLotteryId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // orderIndex
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // createTime
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // updateTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LotteryPeople entity, int offset)
    {
        // Refreshes an existing instance in place from the same six columns, id included.
        entity.setLotteryPeopleId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLotteryPeopleName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentLotteryId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setOrderIndex(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUpdateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(LotteryPeople entity, long rowId)
    {
        // An insert that yields row id 12 sets lotteryPeopleId to 12, which is also the _id value,
        // so the object can be updated or deleted by key afterwards.
        entity.setLotteryPeopleId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // Returns the id at offset alone; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
