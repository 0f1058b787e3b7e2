/*
 * Stores LotteryResult rows in luck_lottery_result; each row names the prize and the person as
 * text and points to its lottery by id. The column order (id, parent lottery, order index, prize
 * name, person name, start time) is shared by the Properties ordinals, the CREATE statement, the
 * bind positions one higher, and the cursor offsets. A column added or moved must therefore change
 * in all of them together. Every field except the key is nullable, and an insert writes the
 * generated key back into the entity.
 */
package cn.lordafen.luck.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.lordafen.luck.ui.lottery.model.entity.LotteryResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "luck_lottery_result".
*/
public class LotteryResultDao extends AbstractDao<LotteryResult, Long>
{

    /**
     * The same table name appears quoted in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "luck_lottery_result";

    /**
     * Properties of entity LotteryResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties
    {
        /**
         * The key is a Long so that an unsaved result can hold null and let the database assign
         * it.
         */
        public final static Property LotteryResultId = new Property(0, Long.class, "lotteryResultId", true,
                "_id");
        public final static Property ParentLotteryId = new Property(1, Long.class, "parentLotteryId", false,
                "PARENT_LOTTERY_ID");
        public final static Property OrderIndex = new Property(2, Long.class, "orderIndex", false,
                "ORDER_INDEX");
        /**
         * Prize and person are kept as copies of their names, not as ids of rows in the prize or
         * people tables.
         */
        public final static Property LotteryPrizeName = new Property(3, String.class, "lotteryPrizeName", false,
                "LOTTERY_PRIZE_NAME");
        public final static Property LotteryPeopleName = new Property(4, String.class, "lotteryPeopleName", false,
                "LOTTERY_PEOPLE_NAME");
        public final static Property StartTime = new Property(5, Long.class, "startTime", false,
                "START_TIME");
    }


    public LotteryResultDao(DaoConfig config)
    {
        super(config);
    }

    public LotteryResultDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /** Creates the underlying database table.
    @param ifNotExists If defined, adds "IF NOT EXISTS" to the sql query so that an exception is not thrown
    if the table already exists*/
    public static void createTable(Database db, boolean ifNotExists)
    {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared NOT NULL apart from the AUTOINCREMENT key, which matches every
        // field being a boxed type.
        db.execSQL("CREATE TABLE " + constraint + "\"luck_lottery_result\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PARENT_LOTTERY_ID\" INTEGER," +
                "\"ORDER_INDEX\" INTEGER," +
                "\"LOTTERY_PRIZE_NAME\" TEXT," +
                "\"LOTTERY_PEOPLE_NAME\" TEXT," +
                "\"START_TIME\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"luck_lottery_result\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LotteryResult entity)
    {
        // Clearing first matters because the statement is reused: any field that is null below is
        // skipped and must read as NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long lotteryResultId;
        lotteryResultId = entity.getLotteryResultId();
        if (lotteryResultId != null)
        {
            // A missing id leaves position 1 NULL, so the insert gets a fresh key.
            stmt.bindLong(1, lotteryResultId);
        }

        Long parentLotteryId;
        parentLotteryId = entity.getParentLotteryId();
        if (parentLotteryId != null)
        {
            // Each bind position is the property ordinal plus one; for example, parentLotteryId,
            // ordinal 1, binds at 2.
            stmt.bindLong(2, parentLotteryId);
        }

        Long orderIndex;
        orderIndex = entity.getOrderIndex();
        if (orderIndex != null)
        {
            stmt.bindLong(3, orderIndex);
        }

        String lotteryPrizeName;
        lotteryPrizeName = entity.getLotteryPrizeName();
        if (lotteryPrizeName != null)
        {
            stmt.bindString(4, lotteryPrizeName);
        }

        String lotteryPeopleName;
        lotteryPeopleName = entity.getLotteryPeopleName();
        if (lotteryPeopleName != null)
        {
            stmt.bindString(5, lotteryPeopleName);
        }

        Long startTime;
        startTime = entity.getStartTime();
        if (startTime != null)
        {
            // Start time binds last at position 6, matching the sixth column in the CREATE
            // statement.
            stmt.bindLong(6, startTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LotteryResult entity)
    {
        // Mirror of the SQLiteStatement overload for greenDAO's own statement type; keep the two
        // in step.
        stmt.clearBindings();

        Long lotteryResultId;
        lotteryResultId = entity.getLotteryResultId();
        if (lotteryResultId != null)
        {
            stmt.bindLong(1, lotteryResultId);
        }

        Long parentLotteryId;
        parentLotteryId = entity.getParentLotteryId();
        if (parentLotteryId != null)
        {
            stmt.bindLong(2, parentLotteryId);
        }

        Long orderIndex;
        orderIndex = entity.getOrderIndex();
        if (orderIndex != null)
        {
            stmt.bindLong(3, orderIndex);
        }

        String lotteryPrizeName;
        lotteryPrizeName = entity.getLotteryPrizeName();
        if (lotteryPrizeName != null)
        {
            stmt.bindString(4, lotteryPrizeName);
        }

        String lotteryPeopleName;
        lotteryPeopleName = entity.getLotteryPeopleName();
        if (lotteryPeopleName != null)
        {
            stmt.bindString(5, lotteryPeopleName);
        }

        Long startTime;
        startTime = entity.getStartTime();
        if (startTime != null)
        {
            stmt.bindLong(6, startTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LotteryResult entity)
    {
        // Accepts a null entity and answers null.
        if (entity != null)
        {
            return entity.getLotteryResultId();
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
    public boolean hasKey(LotteryResult entity)
    {
        // Assumes a non-null entity and answers whether it has been given a key yet.
        return entity.getLotteryResultId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable()
    {
        // true: rows of this table may be updated through the entity's key.
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public LotteryResult readEntity(Cursor cursor, int offset)
    {
        // Each column is read at offset plus its ordinal. With offset 6, for example, the person
        // name comes from column 10 and the start time from column 11.
        LotteryResult entity = new LotteryResult(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lotteryResultId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // parentLotteryId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // orderIndex
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lotteryPrizeName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lotteryPeopleName
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // startTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LotteryResult entity, int offset)
    {
        // Fills an existing object instead of constructing one, using the same offsets as the
        // constructor call above.
        entity.setLotteryResultId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentLotteryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrderIndex(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLotteryPrizeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLotteryPeopleName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(LotteryResult entity, long rowId)
    {
        // Gives the entity the row id SQLite assigned, so hasKey recognises it afterwards.
        entity.setLotteryResultId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // Key only: a NULL in the key column reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
