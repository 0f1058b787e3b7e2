/*
 * Maps IdNamePair objects, each holding an id and a name, to rows of the USER table for greenDAO's
 * AbstractDao, which runs the SQL and calls back here for conversion. The id sits at column index
 * 0 and the name at index 1 in Properties, bindValues and readEntity alike, and createTable
 * declares the columns in the same order. An insert with a null id lets SQLite assign one, which
 * updateKeyAfterInsert stores back into the pair.
 */
package cn.lordafen.luck.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.lordafen.luck.ui.rotary.entity.IdNamePair;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "USER".
*/
public class UserDao extends AbstractDao<IdNamePair, Long>
{

    /**
     * Must match the quoted "USER" name used in createTable and dropTable.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity IdNamePair.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties
    {
        /**
         * Index 0 is the _id primary key and index 1 the NAME text column. The indexes equal the
         * cursor offsets in readEntity and are one less than the bind positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true,
                "_id");
        public final static Property Name = new Property(1, String.class, "name", false,
                "NAME");
    }


    public UserDao(DaoConfig config)
    {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /** Creates the underlying database table.
    @param ifNotExists If defined, adds "IF NOT EXISTS" to the sql query so that an exception is not thrown
    if the table already exists*/
    public static void createTable(Database db, boolean ifNotExists)
    {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of throwing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IdNamePair entity)
    {
        // Clearing first means a null id or name is stored as NULL, not as the value bound for the
        // previous pair on the reused statement.
        stmt.clearBindings();

        Long id;
        id = entity.getId();
        // Leaving the id unbound on insert makes SQLite pick the next AUTOINCREMENT row id.
        if (id != null)
        {
            stmt.bindLong(1, id);
        }

        String name;
        name = entity.getName();
        if (name != null)
        {
            stmt.bindString(2, name);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IdNamePair entity)
    {
        // Same two bindings as the SQLiteStatement overload, for greenDAO's Database abstraction.
        stmt.clearBindings();

        Long id;
        id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1, id);
        }

        String name;
        name = entity.getName();
        if (name != null)
        {
            stmt.bindString(2, name);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(IdNamePair entity)
    {
        // Null-safe, whereas hasKey below needs a non-null pair.
        if (entity != null)
        {
            return entity.getId();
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
    public boolean hasKey(IdNamePair entity)
    {
        return entity.getId() != null;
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
    public IdNamePair readEntity(Cursor cursor, int offset)
    {
        // With offset 4, the id comes from column 4 and the name from column 5. An SQL NULL in
        // either column gives a Java null.
        IdNamePair entity = new IdNamePair(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, IdNamePair entity, int offset)
    {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(IdNamePair entity, long rowId)
    {
        // After this, getId returns the SQLite row id, so hasKey is true for the pair.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
