/*
 * Maps TurnTableOption objects to rows of the luck_turntable_option table for greenDAO's
 * AbstractDao, which runs the statements and cursors and calls into this class to convert values.
 * Thirteen columns are involved: Properties gives each one an index 0 to 12, bindValues binds them
 * at positions 1 to 13, and readEntity reads them at offset plus 0 to 12. All of these, and the
 * column list in createTable, must keep the same order. Two fields, weight and status, are
 * primitive ints stored in NOT NULL columns, so they are never null on either the write or the
 * read path; every other field may be null.
 */
package cn.lordafen.luck.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.lordafen.luck.ui.rotary.entity.TurnTableOption;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "luck_turntable_option".
*/
public class TurnTableOptionDao extends AbstractDao<TurnTableOption, Long>
{

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "luck_turntable_option";

    /**
     * Properties of entity TurnTableOption.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties
    {
        /**
         * Property indexes run 0 to 12 in column order. Weight and Status use int.class rather
         * than a boxed type, which matches their NOT NULL columns and their unconditional binding
         * below.
         */
        public final static Property TurntableOptionId = new Property(0, Long.class, "turntableOptionId", true,
                "_id");
        public final static Property TurntableOptionName = new Property(1, String.class, "turntableOptionName", false,
                "TURNTABLE_OPTION_NAME");
        public final static Property TurntableOptionNameTextColor = new Property(2, String.class, "turntableOptionNameTextColor", false,
                "TURNTABLE_OPTION_NAME_TEXT_COLOR");
        public final static Property Introduction = new Property(3, String.class, "introduction", false,
                "INTRODUCTION");
        /**
         * PARENT_TURNTABLE_ID is a plain INTEGER with no foreign key, so SQLite neither checks its
         * value against another table nor removes these rows when another table's rows are
         * deleted.
         */
        public final static Property ParentTurntableId = new Property(4, Long.class, "parentTurntableId", false,
                "PARENT_TURNTABLE_ID");
        public final static Property Weight = new Property(5, int.class, "weight", false,
                "WEIGHT");
        public final static Property IconType = new Property(6, String.class, "iconType", false,
                "ICON_TYPE");
        public final static Property IconPath = new Property(7, String.class, "iconPath", false,
                "ICON_PATH");
        public final static Property ColorString = new Property(8, String.class, "colorString", false,
                "COLOR_STRING");
        public final static Property OrderIndex = new Property(9, Long.class, "orderIndex", false,
                "ORDER_INDEX");
        public final static Property Status = new Property(10, int.class, "status", false,
                "STATUS");
        public final static Property CreateTime = new Property(11, Long.class, "createTime", false,
                "CREATE_TIME");
        public final static Property UpdateTime = new Property(12, Long.class, "updateTime", false,
                "UPDATE_TIME");
    }


    public TurnTableOptionDao(DaoConfig config)
    {
        super(config);
    }

    public TurnTableOptionDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /** Creates the underlying database table.
    @param ifNotExists If defined, adds "IF NOT EXISTS" to the sql query so that an exception is not thrown
    if the table already exists*/
    public static void createTable(Database db, boolean ifNotExists)
    {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of throwing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // WEIGHT and STATUS are the only NOT NULL columns, and bindValues always binds them. Every
        // other column accepts NULL, which is what an unbound parameter stores.
        db.execSQL("CREATE TABLE " + constraint + "\"luck_turntable_option\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TURNTABLE_OPTION_NAME\" TEXT," +
                "\"TURNTABLE_OPTION_NAME_TEXT_COLOR\" TEXT," +
                "\"INTRODUCTION\" TEXT," +
                "\"PARENT_TURNTABLE_ID\" INTEGER," +
                "\"WEIGHT\" INTEGER NOT NULL," +
                "\"ICON_TYPE\" TEXT," +
                "\"ICON_PATH\" TEXT," +
                "\"COLOR_STRING\" TEXT," +
                "\"ORDER_INDEX\" INTEGER," +
                "\"STATUS\" INTEGER NOT NULL," +
                "\"CREATE_TIME\" INTEGER," +
                "\"UPDATE_TIME\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists)
    {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"luck_turntable_option\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TurnTableOption entity)
    {
        // Clearing first matters because statements are reused. Without it, an option with a null
        // introduction would be written with the introduction of the entity bound before it, not
        // with NULL.
        stmt.clearBindings();

        Long turntableOptionId;
        turntableOptionId = entity.getTurntableOptionId();
        // A null id stays unbound, so on insert SQLite assigns the next AUTOINCREMENT row id, and
        // updateKeyAfterInsert copies it back.
        if (turntableOptionId != null)
        {
            stmt.bindLong(1, turntableOptionId);
        }

        String turntableOptionName;
        turntableOptionName = entity.getTurntableOptionName();
        if (turntableOptionName != null)
        {
            stmt.bindString(2, turntableOptionName);
        }

        String turntableOptionNameTextColor;
        turntableOptionNameTextColor = entity.getTurntableOptionNameTextColor();
        if (turntableOptionNameTextColor != null)
        {
            stmt.bindString(3, turntableOptionNameTextColor);
        }

        String introduction;
        introduction = entity.getIntroduction();
        if (introduction != null)
        {
            stmt.bindString(4, introduction);
        }

        Long parentTurntableId;
        parentTurntableId = entity.getParentTurntableId();
        if (parentTurntableId != null)
        {
            stmt.bindLong(5, parentTurntableId);
        }

        // Bound without a null check because getWeight yields a primitive. An option with weight 0
        // therefore stores 0 here, never NULL, which the NOT NULL column requires.
        stmt.bindLong(6, entity.getWeight());

        // Trace for an option with a null iconType and iconPath "a": position 7 stays NULL after
        // clearBindings, and position 8 receives "a".
        String iconType;
        iconType = entity.getIconType();
        if (iconType != null)
        {
            stmt.bindString(7, iconType);
        }

        String iconPath;
        iconPath = entity.getIconPath();
        if (iconPath != null)
        {
            stmt.bindString(8, iconPath);
        }

        String colorString;
        colorString = entity.getColorString();
        if (colorString != null)
        {
            stmt.bindString(9, colorString);
        }

        Long orderIndex;
        orderIndex = entity.getOrderIndex();
        if (orderIndex != null)
        {
            stmt.bindLong(10, orderIndex);
        }

        // Status, like weight, is always bound, at position 11, so the NOT NULL constraint on
        // STATUS cannot fail through this method.
        stmt.bindLong(11, entity.getStatus());

        Long createTime;
        createTime = entity.getCreateTime();
        if (createTime != null)
        {
            stmt.bindLong(12, createTime);
        }

        Long updateTime;
        updateTime = entity.getUpdateTime();
        if (updateTime != null)
        {
            stmt.bindLong(13, updateTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TurnTableOption entity)
    {
        // Mirrors the SQLiteStatement overload for greenDAO's Database abstraction. Any change to
        // positions or null handling must be made in both.
        stmt.clearBindings();

        Long turntableOptionId;
        turntableOptionId = entity.getTurntableOptionId();
        if (turntableOptionId != null)
        {
            stmt.bindLong(1, turntableOptionId);
        }

        String turntableOptionName;
        turntableOptionName = entity.getTurntableOptionName();
        if (turntableOptionName != null)
        {
            stmt.bindString(2, turntableOptionName);
        }

        String turntableOptionNameTextColor;
        turntableOptionNameTextColor = entity.getTurntableOptionNameTextColor();
        if (turntableOptionNameTextColor != null)
        {
            stmt.bindString(3, turntableOptionNameTextColor);
        }

        String introduction;
        introduction = entity.getIntroduction();
        if (introduction != null)
        {
            stmt.bindString(4, introduction);
        }

        Long parentTurntableId;
        parentTurntableId = entity.getParentTurntableId();
        if (parentTurntableId != null)
        {
            stmt.bindLong(5, parentTurntableId);
        }

        stmt.bindLong(6, entity.getWeight());

        String iconType;
        iconType = entity.getIconType();
        if (iconType != null)
        {
            stmt.bindString(7, iconType);
        }

        String iconPath;
        iconPath = entity.getIconPath();
        if (iconPath != null)
        {
            stmt.bindString(8, iconPath);
        }

        String colorString;
        colorString = entity.getColorString();
        if (colorString != null)
        {
            stmt.bindString(9, colorString);
        }

        Long orderIndex;
        orderIndex = entity.getOrderIndex();
        if (orderIndex != null)
        {
            stmt.bindLong(10, orderIndex);
        }

        stmt.bindLong(11, entity.getStatus());

        Long createTime;
        createTime = entity.getCreateTime();
        if (createTime != null)
        {
            stmt.bindLong(12, createTime);
        }

        Long updateTime;
        updateTime = entity.getUpdateTime();
        if (updateTime != null)
        {
            stmt.bindLong(13, updateTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(TurnTableOption entity)
    {
        // Returns null for a null entity as well as for an entity with no id yet, so the caller
        // cannot tell these two cases apart from the result.
        if (entity != null)
        {
            return entity.getTurntableOptionId();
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
    public boolean hasKey(TurnTableOption entity)
    {
        // Dereferences the entity, so the argument must not be null. The result only shows that an
        // id is set, not that a matching row exists.
        return entity.getTurntableOptionId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable()
    {
        // Returning true matches how this class writes into existing instances, through
        // readEntity(cursor, entity, offset) and updateKeyAfterInsert.
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public TurnTableOption readEntity(Cursor cursor, int offset)
    {
        // All reads are relative to offset, so the option's columns may start anywhere in the
        // cursor. With offset 2, weight is read from column 7 and status from column 12. Nullable
        // columns go through isNull so SQL NULL becomes Java null.
        TurnTableOption entity = new TurnTableOption(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // turntableOptionId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // turntableOptionName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // turntableOptionNameTextColor
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // introduction
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // parentTurntableId
                cursor.getInt(offset + 5), // weight
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // iconType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // iconPath
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // colorString
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // orderIndex
                cursor.getInt(offset + 10), // status
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // createTime
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // updateTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TurnTableOption entity, int offset)
    {
        // Overwrites every field of the given instance, including the id, with the row at offset,
        // so no value from its previous state is kept.
        entity.setTurntableOptionId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTurntableOptionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTurntableOptionNameTextColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIntroduction(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentTurntableId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        // Read without an isNull check, like status below, because both columns are NOT NULL and
        // the setters take primitives.
        entity.setWeight(cursor.getInt(offset + 5));
        entity.setIconType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIconPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setColorString(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrderIndex(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setUpdateTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(TurnTableOption entity, long rowId)
    {
        // rowId is the id SQLite gave the new row. Once stored, hasKey becomes true and getKey
        // returns it, so later calls treat the object as already persisted.
        entity.setTurntableOptionId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // Reads just the _id column at offset; the other twelve columns are not touched.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
