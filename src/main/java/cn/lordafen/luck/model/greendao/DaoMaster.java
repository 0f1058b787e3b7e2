/*
 * Ties the seven DAO classes to one database. The static helpers create or drop every table in a
 * fixed order, the constructor registers each DAO so its config is built, and newSession hands
 * those configs to a DaoSession. OpenHelper opens the database at the same schema version and
 * creates all tables on a fresh file.
 */
package cn.lordafen.luck.model.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.lordafen.luck.model.db.SQLiteConstant;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version from SQLiteConstant.SQL_VERSION): knows all DAOs, creates and
 * drops their tables and opens sessions on one database.
 */
public class DaoMaster extends AbstractDaoMaster
{

    /**
     * Read once from SQLiteConstant; the same number is given to the master and to OpenHelper, so
     * both agree on the database version.
     */
    public static final int SCHEMA_VERSION = SQLiteConstant.SQL_VERSION.getVersion();

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists)
    {
        LotteryDao.createTable(db, ifNotExists);
        LotteryPeopleDao.createTable(db, ifNotExists);
        LotteryPrizeDao.createTable(db, ifNotExists);
        LotteryResultDao.createTable(db, ifNotExists);
        TurnTableDao.createTable(db, ifNotExists);
        TurnTableOptionDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists)
    {
        LotteryDao.dropTable(db, ifExists);
        LotteryPeopleDao.dropTable(db, ifExists);
        LotteryPrizeDao.dropTable(db, ifExists);
        LotteryResultDao.dropTable(db, ifExists);
        TurnTableDao.dropTable(db, ifExists);
        TurnTableOptionDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db)
    {
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession asks for must be registered here.
        registerDaoClass(LotteryDao.class);
        registerDaoClass(LotteryPeopleDao.class);
        registerDaoClass(LotteryPrizeDao.class);
        registerDaoClass(LotteryResultDao.class);
        registerDaoClass(TurnTableDao.class);
        registerDaoClass(TurnTableOptionDao.class);
        registerDaoClass(UserDao.class);
    }

    @Override
    public DaoSession newSession()
    {
        // With the Session identity scope, loading the same key twice in one session returns the
        // same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type)
    {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper
    {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
        {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db)
        {
            // false: onCreate runs only on a new database, where none of the tables exist yet, so
            // a plain CREATE TABLE is enough.
            createAllTables(db, false);
        }
    }

}
