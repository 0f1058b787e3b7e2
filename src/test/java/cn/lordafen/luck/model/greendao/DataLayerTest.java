/*
 * Robolectric tests of the data layer, opened the way the app opens it through DatabaseManager's
 * shared DaoSession. Before each test the shared database is released, so the first session() call
 * opens this test's database and runs the first-open seeding again. The tests check the seed
 * counts and values, that inserting and reloading keeps every field including nulls, that an
 * upgrade from version 1 to 2 keeps existing rows, and how OrderIndexHelper picks the next order
 * index.
 */
package cn.lordafen.luck.model.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.zentalio.LuckDatabaseOpenHelper;
import cn.lordafen.luck.model.db.SQLiteConstant;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPrize;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryResult;
import cn.lordafen.luck.ui.rotary.entity.TurnTable;
import cn.lordafen.luck.ui.rotary.entity.TurnTableOption;
import database.DatabaseManager;
import helper.OrderIndexHelper;

/**
 * The database as the program opens it: seeded on first open, the DAOs, the upgrade and the order
 * index.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * DatabaseManager is a singleton that survives between Robolectric tests; without this release
     * a test would get the session of a database an earlier test opened.
     */
    @Before
    public void closeDatabaseOfEarlierTests() {
        DatabaseManager.getInstance().release();
    }

    /**
     * Opens the database on first use after the release, which is when the seeding runs.
     */
    private DaoSession session() {
        return DatabaseManager.getInstance().getDaoSession(context);
    }

    @Test
    public void firstOpenSeedsEveryTableFromTheJson() {
        DaoSession session = session();
        // Seed counts: 2 turntables with 8 options, and 1 lottery with 3 prizes and 5 people.
        assertEquals(2, session.getTurnTableDao().count());
        assertEquals(8, session.getTurnTableOptionDao().count());
        assertEquals(1, session.getLotteryDao().count());
        assertEquals(3, session.getLotteryPrizeDao().count());
        assertEquals(5, session.getLotteryPeopleDao().count());
        for (TurnTableOption option : session.getTurnTableOptionDao().loadAll()) {
            // Seeded colours must be # followed by six uppercase hex digits; the colour string is
            // the assertion message, so a failure shows the bad value.
            assertTrue(option.getColorString(), option.getColorString().matches("#[0-9A-F]{6}"));
            assertEquals(0, option.getStatus());
            // Seeded options are created and updated at the same instant.
            assertEquals(option.getCreateTime(), option.getUpdateTime());
        }
        // unique() throws if the name matches more than one option, so the name also has to be
        // unique in the seed.
        TurnTableOption salad = session.getTurnTableOptionDao().queryBuilder()
                .where(TurnTableOptionDao.Properties.TurntableOptionName.eq("沙拉")).unique();
        assertEquals(Long.valueOf(1), salad.getParentTurntableId());
    }

    @Test
    public void newDaosKeepEveryFieldIncludingNulls() {
        DaoSession session = session();
        // Nulls are passed on purpose, to prove the DAOs store null columns as null rather than as
        // 0 or the empty string.
        TurnTable table = new TurnTable(null, "测试", null, 5L, null);
        long tableId = session.getTurnTableDao().insert(table);
        TurnTableOption option = new TurnTableOption(null, "甲", null, null, tableId, 4, null, null,
                "#102030", 9L, 1, 1L, 2L);
        long optionId = session.getTurnTableOptionDao().insert(option);
        LotteryPrize prize = new LotteryPrize(null, "奖", 1L, null, 7, 3L, null);
        long prizeId = session.getLotteryPrizeDao().insert(prize);
        LotteryResult result = new LotteryResult(null, 1L, 2L, "奖", null, 99L);
        long resultId = session.getLotteryResultDao().insert(result);
        // Clearing the session's identity scope forces the load calls below to read rows back from
        // SQLite instead of handing back the objects just inserted.
        session.clear();

        TurnTable loadedTable = session.getTurnTableDao().load(tableId);
        assertEquals("测试", loadedTable.getTurntableTitle());
        assertNull(loadedTable.getOrderIndex());
        assertNull(loadedTable.getUpdateTime());
        TurnTableOption loadedOption = session.getTurnTableOptionDao().load(optionId);
        assertEquals(4, loadedOption.getWeight());
        assertEquals(1, loadedOption.getStatus());
        assertEquals("#102030", loadedOption.getColorString());
        assertNull(loadedOption.getIntroduction());
        assertEquals(Long.valueOf(tableId), loadedOption.getParentTurntableId());
        LotteryPrize loadedPrize = session.getLotteryPrizeDao().load(prizeId);
        assertEquals(7, loadedPrize.getLotteryPrizeNum());
        assertNull(loadedPrize.getOrderIndex());
        LotteryResult loadedResult = session.getLotteryResultDao().load(resultId);
        assertEquals(Long.valueOf(99), loadedResult.getStartTime());
        assertNull(loadedResult.getLotteryPeopleName());
        // Also checks that the parent lottery column can be queried.
        List<LotteryResult> byLottery = session.getLotteryResultDao().queryBuilder()
                .where(LotteryResultDao.Properties.ParentLotteryId.eq(1L)).list();
        assertEquals(1, byLottery.size());
    }

    @Test
    public void upgradeKeepsTheRows() {
        // Uses its own database file, so this helper never touches the database the shared session
        // keeps open.
        LuckDatabaseOpenHelper helper = new LuckDatabaseOpenHelper(context, "upgrade.sqlite", null);
        DaoSession session = new DaoMaster(helper.getWritableDb()).newSession();
        session.getTurnTableDao().insert(new TurnTable(null, "留下", 3L, 1L, 1L));
        // Calls the upgrade directly from version 1 to 2 on the live database.
        helper.onUpgrade(helper.getWritableDb(), 1, 2);
        // A new session, so no entity cached before the upgrade answers for the upgraded tables.
        session = new DaoMaster(helper.getWritableDb()).newSession();
        // 3 = the 2 seeded turntables + the 1 inserted before the upgrade; the seeded options and
        // people are still there too.
        assertEquals(3, session.getTurnTableDao().count());
        assertEquals(8, session.getTurnTableOptionDao().count());
        assertEquals(5, session.getLotteryPeopleDao().count());
        assertEquals(1, session.getTurnTableDao().queryBuilder()
                .where(TurnTableDao.Properties.TurntableTitle.eq("留下")).count());
        // Closes the file so the next test can open a database without this connection still
        // holding one.
        helper.close();
    }

    @Test
    public void orderIndexFollowsTheLargest() {
        DaoSession session = session();
        String table = SQLiteConstant.LUCK_LOTTERY_RESULT.getMyTable();
        // The seed holds no lottery results, so the first index is 1.
        assertEquals(Long.valueOf(1), OrderIndexHelper.getNextOrderIndex(table, session.getLotteryResultDao()));
        session.getLotteryResultDao().insert(new LotteryResult(null, 1L, 41L, "奖", "人", 1L));
        session.getLotteryResultDao().insert(new LotteryResult(null, 1L, 7L, "奖", "人", 1L));
        // Stored 41 and 7 give 42, one above the largest; it is not count plus one (3) and not the
        // last plus one (8).
        assertEquals(Long.valueOf(42), OrderIndexHelper.getNextOrderIndex(table, session.getLotteryResultDao()));
    }
}
