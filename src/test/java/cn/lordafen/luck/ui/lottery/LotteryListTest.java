/*
 * Drives the lottery list tab through a UiDriver under Robolectric, inserting extra lotteries
 * straight through the DAO session and then posting the list-update event so the screen queries
 * again. Each test starts with the member flag off and a fresh driver, so the free-tier creation
 * limit applies unless a test turns the flag on. Row text is read through
 * findViewHolderForAdapterPosition, which returns null for rows that are not laid out, so the
 * screen size set in @Config must fit every row a test reads. The tests cover row binding, edit
 * mode with delete and drag reorder, the creation limit and the prize summary text.
 */
package cn.lordafen.luck.ui.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.lordafen.luck.R;
import cn.lordafen.luck.app.UiDriver;
import cn.lordafen.luck.model.greendao.DaoSession;
import cn.lordafen.luck.model.greendao.LotteryDao;
import cn.lordafen.luck.model.greendao.LotteryPeopleDao;
import cn.lordafen.luck.model.greendao.LotteryPrizeDao;
import cn.lordafen.luck.model.greendao.LotteryResultDao;
import cn.lordafen.luck.ui.lottery.fragment.InsertLotteryFragment;
import cn.lordafen.luck.ui.lottery.fragment.LotteryFragment;
import cn.lordafen.luck.ui.lottery.model.entity.Lottery;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPrize;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryResult;
import database.DatabaseManager;
import event.MessageEvent;
import member.MemberLauncher;
import time.TimeFormatter;

/**
 * The lottery list on the 抽奖 tab: rows, edit mode with drag reorder and delete, the free-tier
 * limit on creating.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class LotteryListTest {

    private UiDriver ui;

    @Before
    public void setUp() {
        // Set before the driver is built so the list opens in the free tier; only the
        // creation-limit test sets it to true, and it does so partway through.
        MemberLauncher.setPaidForTest(false);
        ui = new UiDriver();
    }

    /**
     * Looked up on every call against the current activity, so after the restart test replaces ui
     * the session follows the new activity.
     */
    private DaoSession db() {
        return DatabaseManager.getInstance().getDaoSession(ui.activity);
    }

    private RecyclerView list() {
        return (RecyclerView) ui.tab(0).view(R.id.recyclerView);
    }

    /**
     * Reads from the laid-out holder, so a position that is off screen or not yet bound throws
     * NullPointerException instead of returning text.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The count comes from the adapter but the text comes from laid-out views, so every adapter
     * row must be on screen.
     */
    private List<String> rowNames() {
        RecyclerView list = list();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(rowText(list, i, R.id.tv_lottery_name));
        }
        return names;
    }

    /**
     * Each prize gets a count of 1 and the id returned by insert as its parent, and no people are
     * added, so these rows show 0 people. The list puts higher orderIndex values first, as the
     * expected orders show: index 3 sits above 2, which sits above the seeded lottery.
     */
    private long addLottery(String name, long orderIndex, String... prizeNames) {
        Lottery lottery = new Lottery();
        lottery.setLotteryName(name);
        lottery.setOrderIndex(orderIndex);
        lottery.setCreateTime(1700000000000L);
        lottery.setUpdateTime(1700000000000L);
        long id = db().getLotteryDao().insert(lottery);
        for (String prizeName : prizeNames) {
            LotteryPrize prize = new LotteryPrize();
            prize.setLotteryPrizeName(prizeName);
            prize.setLotteryPrizeNum(1);
            prize.setParentLotteryId(id);
            db().getLotteryPrizeDao().insert(prize);
        }
        return id;
    }

    /**
     * Direct DAO inserts do not refresh the screen, so every test that seeds rows posts this event
     * and idles before reading the list.
     */
    private void reload() {
        EventBus.getDefault().post(new MessageEvent("eventLotteryListUpdate"));
        UiDriver.idle();
    }

    private void enterEditMode() {
        ui.menu(R.id.action_edit);
        // Advances the main looper 100 ms so that work the edit action posts has run before rows
        // are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void editModeDeletesALotteryWithItsPrizesPeopleAndResultsAfterConfirm() {
        RecyclerView list = list();
        assertEquals(1, list.getAdapter().getItemCount());
        Lottery seeded = db().getLotteryDao().loadAll().get(0);
        assertEquals("年会抽奖", rowText(list, 0, R.id.tv_lottery_name));
        assertEquals(TimeFormatter.format(seeded.getUpdateTime()), rowText(list, 0, R.id.tv_lottery_update_time));
        assertEquals("手机,耳机,咖啡券", rowText(list, 0, R.id.tv_lottery_prizes_string));
        assertEquals("5", rowText(list, 0, R.id.tv_lottery_people_num));

        // A result row attached to the seeded lottery, so the delete below must also clear the
        // results table.
        LotteryResult result = new LotteryResult();
        result.setParentLotteryId(seeded.getLotteryId());
        db().getLotteryResultDao().insert(result);
        // Index 9 puts this row above the seeded one, which moves the seeded lottery to position
        // 1.
        long other = addLottery("其他", 9, "笔");
        reload();

        enterEditMode();
        assertTrue(ui.shows("按住一行上下拖动可调整顺序"));
        list = list();
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_delete_x).getVisibility());
        ui.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_delete_lottery));
        assertTrue(ui.shows("确定删除?"));
        ui.clickText("取消");
        // 取消 deletes nothing: both lotteries are still in the table.
        assertEquals(2, db().getLotteryDao().count());

        // The list is fetched again because the dialog round trip may have rebound its holders.
        ui.click(list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_delete_lottery));
        ui.clickText("确定");
        assertEquals(List.of("其他"), rowNames());
        long id = seeded.getLotteryId();
        // The delete must reach all four tables keyed by the seeded id, while the other lottery's
        // single prize must stay, so the cascade is scoped by parent id.
        assertEquals(0, db().getLotteryDao().queryBuilder().where(LotteryDao.Properties.LotteryId.eq(id)).count());
        assertEquals(0, db().getLotteryPrizeDao().queryBuilder().where(LotteryPrizeDao.Properties.ParentLotteryId.eq(id)).count());
        assertEquals(0, db().getLotteryPeopleDao().queryBuilder().where(LotteryPeopleDao.Properties.ParentLotteryId.eq(id)).count());
        assertEquals(0, db().getLotteryResultDao().queryBuilder().where(LotteryResultDao.Properties.ParentLotteryId.eq(id)).count());
        assertEquals(1, db().getLotteryPrizeDao().queryBuilder().where(LotteryPrizeDao.Properties.ParentLotteryId.eq(other)).count());
    }

    @Test
    public void dragInEditModeSavesTheOrderWhichSurvivesARestart() throws Exception {
        addLottery("甲", 3);
        addLottery("乙", 2);
        reload();
        assertEquals(List.of("甲", "乙", "年会抽奖"), rowNames());

        enterEditMode();
        RecyclerView list = list();
        // Takes the private callback of the fragment's ItemTouchHelper by reflection and calls
        // onMove, then clearView, which is the pair ItemTouchHelper runs when a drag ends. The new
        // order must be in place after clearView.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(
                readField(ui.top(), "itemTouchHelper"));
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertTrue(callback.onMove(list, first, list.findViewHolderForAdapterPosition(1)));
        callback.clearView(list, first);
        UiDriver.idle();
        assertEquals(List.of("乙", "甲", "年会抽奖"), rowNames());

        // A new driver builds a new activity that reads the order from the database, which shows
        // the swap was saved rather than only held by the adapter.
        ui = new UiDriver();
        assertEquals(List.of("乙", "甲", "年会抽奖"), rowNames());
    }

    /**
     * getDeclaredField looks only at the runtime class, so a field declared in a superclass throws
     * NoSuchFieldException.
     */
    private static Object readField(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void editModeRowsDoNotOpenTheDrawUntilEditingIsDoneOrTheTabIsLeft() {
        enterEditMode();
        RecyclerView list = list();
        // In edit mode a tap on the row's detail area must not open the draw screen.
        ui.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_to_lottery_detail));
        assertTrue(ui.top() instanceof LotteryListFragment);
        // Moving to tab 2 and back to tab 0 ends edit mode, so the hint is gone.
        ui.tab(2).tab(0);
        assertFalse(ui.shows("按住一行上下拖动可调整顺序"));
        enterEditMode();
        ui.menu(R.id.action_idle);
        assertFalse(ui.shows("按住一行上下拖动可调整顺序"));
        list = list();
        // After action_idle the delete mark is hidden again and a row tap opens the draw screen.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_delete_x).getVisibility());
        ui.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_to_lottery_detail));
        assertEquals(LotteryFragment.class, ui.top().getClass());
    }

    @Test
    public void freeTierRefusesTheSixthLotteryAndOffersMembership() {
        // Three inserts (i = 2, 3, 4) plus the seeded lottery make four, so creating is still
        // allowed.
        for (int i = 2; i <= 4; i++) {
            addLottery("抽奖" + i, i + 1);
        }
        reload();
        ui.menu(R.id.action_create);
        assertTrue(ui.top() instanceof InsertLotteryFragment);
        ui.activity.onBackPressed();
        UiDriver.idle();

        // A fifth lottery reaches the free limit of 5, so the next create shows the dialog and
        // stays on the list.
        addLottery("抽奖5", 6);
        reload();
        ui.menu(R.id.action_create);
        assertTrue(ui.top() instanceof LotteryListFragment);
        assertTrue(ui.shows("免费版最多可添加5个，开通会员后不受此限制。"));
        ui.clickText("开通会员");
        assertEquals("暂无法购买会员", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.top() instanceof LotteryListFragment);

        MemberLauncher.setPaidForTest(true);
        ui.menu(R.id.action_create);
        assertTrue(ui.top() instanceof InsertLotteryFragment);
    }

    /**
     * Cuts the joined text at 15 characters, commas included. For 长名 the text runs 一二三四五六 (6), a
     * comma (7), 七八九十一二 (13), a comma (14) and 三 (15), then "..." follows. Four short names show
     * the first three plus ",...", and exactly three names show no dots.
     */
    @Test
    public void prizeSummaryShowsThreeNamesThenDotsOrCutsAtFifteenCharacters() {
        addLottery("空", 5);
        addLottery("四个", 4, "笔", "本", "尺", "橡皮");
        addLottery("长名", 3, "一二三四五六", "七八九十一二", "三四五六七八", "九");
        addLottery("三个", 2, "笔", "本", "尺");
        reload();
        RecyclerView list = list();
        assertEquals(List.of("空", "四个", "长名", "三个", "年会抽奖"), rowNames());
        // With no prizes the row shows 暂无奖品, and with no people it shows a count of 0.
        assertEquals("暂无奖品", rowText(list, 0, R.id.tv_lottery_prizes_string));
        assertEquals("0", rowText(list, 0, R.id.tv_lottery_people_num));
        assertEquals("笔,本,尺,...", rowText(list, 1, R.id.tv_lottery_prizes_string));
        assertEquals("一二三四五六,七八九十一二,三...", rowText(list, 2, R.id.tv_lottery_prizes_string));
        assertEquals("笔,本,尺", rowText(list, 3, R.id.tv_lottery_prizes_string));
    }
}
