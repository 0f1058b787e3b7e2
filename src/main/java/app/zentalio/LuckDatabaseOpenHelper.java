/*
 * Opens the lottery and turntable database and, when it is first created, seeds it from bundled
 * JSON assets. After the parent class creates the tables, insertAllData loads each asset file with
 * Gson and inserts one row per entry through ContentValues, with putTimestamps adding the order
 * index and creation and update times. Option rows without a color get one from randomColor. When
 * the version increases, onUpgrade hands DatabaseMigrator the DAO classes together with callbacks
 * that create or drop every greenDAO table; seed rows are inserted only on creation, never on
 * upgrade.
 */
package app.zentalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.lordafen.luck.model.db.SQLiteConstant;
import cn.lordafen.luck.model.greendao.DaoMaster;
import cn.lordafen.luck.model.greendao.LotteryDao;
import cn.lordafen.luck.model.greendao.LotteryPeopleDao;
import cn.lordafen.luck.model.greendao.LotteryPrizeDao;
import cn.lordafen.luck.model.greendao.LotteryResultDao;
import cn.lordafen.luck.model.greendao.TurnTableDao;
import cn.lordafen.luck.model.greendao.TurnTableOptionDao;
import cn.lordafen.luck.model.greendao.UserDao;
import cn.lordafen.luck.ui.lottery.model.entity.Lottery;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPeople;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPrize;
import cn.lordafen.luck.ui.rotary.entity.TurnTable;
import cn.lordafen.luck.ui.rotary.entity.TurnTableOption;

import com.google.gson.Gson;

import util.AssetUtils;

import com.google.gson.reflect.TypeToken;

import migration.DatabaseMigrator;

import com.blankj.utilcode.util.StringUtils;

import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.database.Database;

/**
 * 抽奖数据库初始化
 */

public class LuckDatabaseOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Used only to read the seed JSON files from the app's assets.
     */
    private Context mContext;

    public LuckDatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
        mContext = context;
    }

    /**
     * Runs after insertTurnTables, because each option's parent_turntable_id, copied from the
     * JSON, refers to a turn-table row.
     */
    private void insertTurnTableOptions(SQLiteDatabase db) {
        Gson gson = new Gson();
        String json = AssetUtils.load("json", "turntableOptionData.json", mContext);
        List<TurnTableOption> options = gson.fromJson(json, new TypeToken<List<TurnTableOption>>() {
        }.getType());

        for (TurnTableOption option : options) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("turntable_option_name", option.getTurntableOptionName());
            contentValues.put("parent_turntable_id", option.getParentTurntableId());
            contentValues.put("weight", option.getWeight());
            // StringUtils.isEmpty is true for both null and the empty string, so each option
            // lacking a color gets its own random one, which can differ between installs.
            contentValues.put("color_string", StringUtils.isEmpty(option.getColorString()) ? randomColor() : option.getColorString());
            contentValues.put("introduction", option.getIntroduction());
            contentValues.put("icon_type", option.getIconType());
            contentValues.put("icon_path", option.getIconPath());
            // Every seeded option starts with status 0.
            contentValues.put("status", 0);
            contentValues = putTimestamps(contentValues, option.getOrderIndex());
            db.insert(SQLiteConstant.LUCK_TURN_TABLE_OPTION.getMyTable(), null, contentValues);
        }
    }

    /**
     * Takes a single millisecond reading, so create_time and update_time of a new row are equal.
     * Returns the same ContentValues it was given.
     */
    private ContentValues putTimestamps(ContentValues contentValues, Long orderIndex) {
        Date date = new Date();
        Long timestamp = date.getTime();
        contentValues.put("order_index", orderIndex);
        contentValues.put("create_time", timestamp);
        contentValues.put("update_time", timestamp);
        return contentValues;
    }

    /**
     * 生成随机颜色
     */
    public static String randomColor() {
        // Each channel is a value from 0 to 255 written as upper-case hex; for example 10, 255 and
        // 0 become A, FF and 0.
        String r, g, b;
        r = Integer.toHexString(nextRandomByte()).toUpperCase();
        g = Integer.toHexString(nextRandomByte()).toUpperCase();
        b = Integer.toHexString(nextRandomByte()).toUpperCase();

        // toHexString drops leading zeros, so values below 16 are padded, which keeps the result
        // seven characters long; the example above becomes #0AFF00.
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;

        return "#" + r + g + b;
    }

    private static int nextRandomByte() {
        Random random = new Random();
        // The bound 256 is exclusive, so the result ranges from 0 to 255.
        return random.nextInt(256);
    }


    /**
     * 插入所有数据
     */
    private void insertAllData(SQLiteDatabase db) {
        // Parents are inserted before children: turn tables before their options, and lotteries
        // before the prizes and people whose parent_lottery_id points back to them.
        insertTurnTables(db);
        insertTurnTableOptions(db);
        insertLotteries(db);
        insertLotteryPrizes(db);
        insertLotteryPeople(db);
    }

    /**
     * 插入抽奖箱
     */
    private void insertLotteries(SQLiteDatabase db) {
        Gson gson = new Gson();
        String json = AssetUtils.load("json", "lotteryData.json", mContext);
        List<Lottery> lotteries = gson.fromJson(json, new TypeToken<List<Lottery>>() {
        }.getType());

        for (Lottery lottery : lotteries) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("lottery_name", lottery.getLotteryName());
            contentValues = putTimestamps(contentValues, lottery.getOrderIndex());
            db.insert(SQLiteConstant.LUCK_LOTTERY.getMyTable(), null, contentValues);
        }
    }

    /**
     * 插入抽奖人员
     */
    private void insertLotteryPeople(SQLiteDatabase db) {
        Gson gson = new Gson();
        String json = AssetUtils.load("json", "lotteryPeopleData.json", mContext);
        List<LotteryPeople> peopleList = gson.fromJson(json, new TypeToken<List<LotteryPeople>>() {
        }.getType());

        for (LotteryPeople person : peopleList) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("lottery_people_name", person.getLotteryPeopleName());
            contentValues.put("parent_lottery_id", person.getParentLotteryId());
            contentValues = putTimestamps(contentValues, person.getOrderIndex());
            db.insert(SQLiteConstant.LUCK_LOTTERY_PEOPLE.getMyTable(), null, contentValues);
        }
    }

    /**
     * 插入抽奖奖品
     */
    private void insertLotteryPrizes(SQLiteDatabase db) {
        Gson gson = new Gson();
        String json = AssetUtils.load("json", "lotteryPrizeData.json", mContext);
        List<LotteryPrize> prizes = gson.fromJson(json, new TypeToken<List<LotteryPrize>>() {
        }.getType());

        for (LotteryPrize prize : prizes) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("lottery_prize_name", prize.getLotteryPrizeName());
            contentValues.put("parent_lottery_id", prize.getParentLotteryId());
            contentValues.put("lottery_prize_num", prize.getLotteryPrizeNum());
            contentValues = putTimestamps(contentValues, prize.getOrderIndex());

            db.insert(SQLiteConstant.LUCK_LOTTERY_PRIZE.getMyTable(), null, contentValues);
        }
    }

    /**
     * 插入转盘表数据
     */
    private void insertTurnTables(SQLiteDatabase db) {
        Gson gson = new Gson();
        String json = AssetUtils.load("json", "turntableData.json", mContext);
        List<TurnTable> turnTables = gson.fromJson(json, new TypeToken<List<TurnTable>>() {
        }.getType());
        for (TurnTable table : turnTables) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("turntable_title", table.getTurntableTitle());
            contentValues = putTimestamps(contentValues, table.getOrderIndex());
            db.insert(SQLiteConstant.LUCK_TURN_TABLE.getMyTable(), null, contentValues);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The parent call creates the greenDAO tables through the Database overload below, so it
        // must come before insertAllData writes into them.
        super.onCreate(db);

        insertAllData(db);
    }

    @Override
    public void onCreate(Database db) {
        // Only table creation happens here; the seed rows come from the SQLiteDatabase overload
        // above.
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        // When the new version is equal to or lower than the old one, the database is left
        // untouched.
        if (newVersion > oldVersion) {
            // The callbacks let DatabaseMigrator create or drop all greenDAO tables, using the
            // exists flag it passes in. It also receives the listed DAO classes, which include
            // UserDao and LotteryResultDao even though neither is seeded.
            DatabaseMigrator.migrate(db, new DatabaseMigrator.MigrationCallback() {
                @Override
                public void onCreateTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }

            }, UserDao.class, TurnTableDao.class, TurnTableOptionDao.class, LotteryDao.class, LotteryPeopleDao.class, LotteryPrizeDao.class, LotteryResultDao.class);
        }
    }
}
