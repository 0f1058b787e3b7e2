/*
 * Lazily opens the lottery database once and shares a single DaoSession across the process.
 * getInstance returns the one manager, and getDaoSession opens the database on first use.
 * clearSession empties cached entities while keeping the connection, and release closes the helper
 * so that the next getDaoSession opens everything again.
 */
package database;

import android.content.Context;

import app.zentalio.LuckDatabaseOpenHelper;
import cn.lordafen.luck.model.db.SQLiteConstant;
import cn.lordafen.luck.model.greendao.DaoMaster;
import cn.lordafen.luck.model.greendao.DaoSession;

/**
 * Holds the one open luck.sqlite (through LuckDatabaseOpenHelper, which creates and seeds it) and
 * the one DaoSession handed out to every screen. After release() the next getDaoSession opens the
 * database again.
 */
public class DatabaseManager {

    /**
     * Created on the first getInstance call; the synchronized instance methods guard the two
     * fields below.
     */
    private static DatabaseManager instance;

    private LuckDatabaseOpenHelper openHelper;
    private DaoSession daoSession;

    private DatabaseManager() {
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            // The application context is passed rather than the caller's, so the helper does not
            // keep an activity alive.
            openHelper = new LuckDatabaseOpenHelper(context.getApplicationContext(),
                    SQLiteConstant.LUCK_LOTTERY.getMyDatabase(), null);
            // getWritableDb creates or upgrades the file on its first call, so this first
            // getDaoSession can be slow or throw an SQLException, which RotaryPresenter catches.
            daoSession = new DaoMaster(openHelper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * Empties the session's cached entities, so later loads read the rows afresh.
     */
    public synchronized void clearSession() {
        if (daoSession != null) {
            daoSession.clear();
        }
    }

    /**
     * Drops the session and closes the database.
     */
    public synchronized void release() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
        // Cleared even when no helper was open, so the next getDaoSession always builds a new
        // session.
        daoSession = null;
    }
}
