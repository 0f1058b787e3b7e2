/*
 * Edits the seeded lottery's prizes and people from its draw screen and checks that each change
 * lands in the LotteryPrize and LotteryPeople tables, with the draw screen's counters recomputed
 * on return. The update screens put new entries at the top, and DAO queries ordered by OrderIndex
 * descending give the same order, which is how screen and table are compared. Input checks run
 * from tables of input and expected toast. drag() feeds raw touch events so that ItemTouchHelper
 * performs a real long-press drag.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import static cn.lordafen.luck.ui.lottery.fragment.LotteryUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.lordafen.luck.R;
import cn.lordafen.luck.app.UiDriver;
import cn.lordafen.luck.model.greendao.LotteryPeopleDao;
import cn.lordafen.luck.model.greendao.LotteryPrizeDao;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPeople;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPrize;

/**
 * Editing the saved lottery 年会抽奖 from its draw screen (编辑 → 编辑奖品 / 编辑人员): every change goes
 * to the database and the draw screen reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryUpdateTest {

    @Test
    public void editsPrizesInTheDatabase() {
        UiDriver ui = openSeeded();
        ui.menu(R.id.action_edit).click(R.id.ll_lottery_prize_edit);
        assertEquals(LotteryPrizeUpdateFragment.class, ui.top().getClass());
        RecyclerView list = (RecyclerView) ui.view(R.id.rv_prize);
        assertEquals(Arrays.asList("手机", "耳机", "咖啡券"), rows(list, R.id.tv_lottery_prize_name));

        // An added prize goes to the top with its typed count, and the fields reset to an empty
        // name and a count of 1.
        ui.type(R.id.et_lottery_prize_name, "平板").type(R.id.et_lottery_prize_num, "2").click(R.id.tv_add_prize);
        assertEquals(Arrays.asList("平板", "手机", "耳机", "咖啡券"), rows(list, R.id.tv_lottery_prize_name));
        assertEquals("2", rows(list, R.id.tv_lottery_prize_num).get(0));
        assertEquals("", text(ui, R.id.et_lottery_prize_name));
        assertEquals("1", text(ui, R.id.et_lottery_prize_num));

        // Paste-import: one prize a line, all with the count typed in the popup.
        clipboard(ui).setPrimaryClip(ClipData.newPlainText("", "书\n笔"));
        ui.click(R.id.tv_add_from_clipboard);
        assertTrue(ui.shows("书,笔"));
        assertEquals(InputType.TYPE_CLASS_NUMBER, popupInput(ui).getInputType() & InputType.TYPE_MASK_CLASS);
        confirmPopup(ui, "3");
        assertFalse(popupShown(ui));
        assertEquals(Arrays.asList("笔", "书", "平板", "手机", "耳机", "咖啡券"), rows(list, R.id.tv_lottery_prize_name));

        // Rename and re-count rows: tap the name, tap the count.
        ui.click(ui.text("平板"));
        confirmPopup(ui, "电脑");
        // The first "2" found is 平板's count, above 耳机's. The total confirms this: 书 3 + 电脑 4 + 手机
        // 1 + 耳机 2 + 咖啡券 3 = 13.
        ui.click(ui.text("2"));
        confirmPopup(ui, "4");
        // Delete 笔.
        ui.click(((View) ui.text("笔").getParent()).findViewById(R.id.ll_delete_lottery_prize));

        List<LotteryPrize> saved = db(ui).getLotteryPrizeDao().queryBuilder()
                .where(LotteryPrizeDao.Properties.ParentLotteryId.eq(1L))
                .orderDesc(LotteryPrizeDao.Properties.OrderIndex).list();
        List<String> names = new ArrayList<>();
        int units = 0;
        for (LotteryPrize prize : saved) {
            names.add(prize.getLotteryPrizeName());
            units += prize.getLotteryPrizeNum();
        }
        assertEquals(Arrays.asList("书", "电脑", "手机", "耳机", "咖啡券"), names);
        assertEquals(13, units);
        assertEquals(names, rows(list, R.id.tv_lottery_prize_name));

        // Back on the draw screen the prizes are counted afresh.
        ui.activity.onBackPressed();
        UiDriver.idle();
        assertEquals("奖品剩余：13", text(ui, R.id.tv_lottery_prize_num));
    }

    @Test
    public void prizeAndNameInputsAreChecked() {
        UiDriver ui = openSeeded();
        ui.menu(R.id.action_edit).click(R.id.ll_lottery_prize_edit);
        // Each row holds a name, a count and the toast expected: the empty name is checked first,
        // then the empty count, then the range 1 to 1000.
        String[][] cases = {{"", "1", "奖品名称不能为空"}, {"平板", "", "奖品数量不能为空"},
                {"平板", "0", "奖品数量需大于0"}, {"平板", "1001", "奖品数量不能大于1000"}};
        for (String[] input : cases) {
            ui.type(R.id.et_lottery_prize_name, input[0]).type(R.id.et_lottery_prize_num, input[1]).click(R.id.tv_add_prize);
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
        }
        ui.click(ui.text("手机"));
        confirmPopup(ui, "");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        ui.clickText("取消");
        // The "3" is 咖啡券's count, the only 3 in the list.
        ui.click(ui.text("3"));
        confirmPopup(ui, "");
        assertEquals("数量不能为空", ShadowToast.getTextOfLatestToast());
        ui.clickText("取消");
        clipboard(ui).setPrimaryClip(ClipData.newPlainText("", ""));
        ui.click(R.id.tv_add_from_clipboard);
        assertEquals("粘贴板内容为空", ShadowToast.getTextOfLatestToast());
        // None of the refused inputs changed the table: still three prizes, and the first keeps
        // its name.
        assertEquals(3, db(ui).getLotteryPrizeDao().count());
        assertEquals("手机", db(ui).getLotteryPrizeDao().load(1L).getLotteryPrizeName());

        ui.activity.onBackPressed();
        UiDriver.idle();
        ui.click(R.id.ll_lottery_people_edit);
        // With five people the limit dialog opens before the empty name is checked. After one
        // person is deleted, the same empty input gets the name toast.
        ui.type(R.id.et_lottery_people_name, "").click(R.id.tv_add_people);
        // The free tier holds five people, and 年会抽奖 has five.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        ui.click(((View) ui.text("孙七").getParent()).findViewById(R.id.ll_delete_lottery_people));
        ui.click(R.id.tv_add_people);
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(4, db(ui).getLotteryPeopleDao().count());
    }

    @Test
    public void pasteImportCountIsOneToAThousand() {
        UiDriver ui = openSeeded();
        ui.menu(R.id.action_edit).click(R.id.ll_lottery_prize_edit);
        clipboard(ui).setPrimaryClip(ClipData.newPlainText("", "书\n笔"));
        ui.click(R.id.tv_add_from_clipboard);
        // 99999999999 exceeds the int range yet gets the same over-1000 message. The popup stays
        // open through all three, and nothing is saved.
        String[][] cases = {{"0", "奖品数量需大于0"}, {"1001", "奖品数量不能大于1000"}, {"99999999999", "奖品数量不能大于1000"}};
        for (String[] input : cases) {
            confirmPopup(ui, input[0]);
            assertEquals(input[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(popupShown(ui));
        assertEquals(3, db(ui).getLotteryPrizeDao().count());
    }

    @Test
    public void editsPeopleInTheDatabase() {
        UiDriver ui = openSeeded();
        ui.menu(R.id.action_edit).click(R.id.ll_lottery_people_edit);
        assertEquals(LotteryPeopleUpdateFragment.class, ui.top().getClass());
        RecyclerView list = (RecyclerView) ui.view(R.id.recycler_view);
        assertEquals(Arrays.asList("张三", "李四", "王五", "赵六", "孙七"), rows(list, R.id.tv_lottery_people_name));

        ui.click(((View) ui.text("孙七").getParent()).findViewById(R.id.ll_delete_lottery_people));
        ui.type(R.id.et_lottery_people_name, "周八").click(R.id.tv_add_people);
        ui.click(((View) ui.text("张三").getParent()).findViewById(R.id.ll_update));
        confirmPopup(ui, "张三丰");
        clipboard(ui).setPrimaryClip(ClipData.newPlainText("", "吴九\n郑十"));
        ui.click(R.id.tv_add_from_clipboard);
        assertTrue(ui.shows("吴九,郑十"));
        ui.clickText("确定");

        // Each new name goes on top, with pasted lines added in order so the last line sits
        // highest. The count is 5 - 1 + 1 + 2 = 7, as the draw screen shows afterwards.
        List<String> expected = Arrays.asList("郑十", "吴九", "周八", "张三丰", "李四", "王五", "赵六");
        assertEquals(expected, rows(list, R.id.tv_lottery_people_name));
        List<String> saved = new ArrayList<>();
        for (LotteryPeople person : db(ui).getLotteryPeopleDao().queryBuilder()
                .where(LotteryPeopleDao.Properties.ParentLotteryId.eq(1L))
                .orderDesc(LotteryPeopleDao.Properties.OrderIndex).list()) {
            saved.add(person.getLotteryPeopleName());
        }
        assertEquals(expected, saved);

        ui.activity.onBackPressed();
        UiDriver.idle();
        assertEquals("人数剩余：7", text(ui, R.id.tv_lottery_people_num));
    }

    @Test
    public void dragReorderIsSaved() {
        UiDriver ui = openSeeded();
        ui.menu(R.id.action_edit).click(R.id.ll_lottery_prize_edit);
        // Dragging row 0 (手机) onto row 2 moves it below 咖啡券.
        drag((RecyclerView) ui.view(R.id.rv_prize), 0, 2);
        assertEquals(Arrays.asList("耳机", "咖啡券", "手机"), prizeNamesSaved(ui));
        ui.activity.onBackPressed();
        UiDriver.idle();

        ui.click(R.id.ll_lottery_people_edit);
        RecyclerView list = (RecyclerView) ui.view(R.id.recycler_view);
        // Dragging the last person onto row 0 moves them to the top.
        drag(list, 4, 0);
        List<String> order = Arrays.asList("孙七", "张三", "李四", "王五", "赵六");
        assertEquals(order, rows(list, R.id.tv_lottery_people_name));
        ui.activity.onBackPressed();
        UiDriver.idle();

        // Opened again, both screens read the new order back.
        ui.click(R.id.ll_lottery_people_edit);
        assertEquals(order, rows((RecyclerView) ui.view(R.id.recycler_view), R.id.tv_lottery_people_name));
        ui.activity.onBackPressed();
        UiDriver.idle();
        ui.click(R.id.ll_lottery_prize_edit);
        assertEquals(Arrays.asList("耳机", "咖啡券", "手机"), rows((RecyclerView) ui.view(R.id.rv_prize), R.id.tv_lottery_prize_name));
    }

    /**
     * Queries every prize with no parent filter; only the seeded lottery's three prizes are in the
     * table.
     */
    private static List<String> prizeNamesSaved(UiDriver ui) {
        List<String> names = new ArrayList<>();
        for (LotteryPrize prize : db(ui).getLotteryPrizeDao().queryBuilder()
                .orderDesc(LotteryPrizeDao.Properties.OrderIndex).list()) {
            names.add(prize.getLotteryPrizeName());
        }
        return names;
    }

    private static ClipboardManager clipboard(UiDriver ui) {
        return (ClipboardManager) ui.activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * A finger holds the row until it lifts, moves it onto row to, and lets go. The frames are held
     * to the clock meanwhile (paused choreographer), as the drag keeps asking for the next one.
     */
    private static void drag(RecyclerView list, int from, int to) {
        // Idles first so the list is laid out before child positions are read.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        ShadowChoreographer.setPaused(true);
        View row = list.getChildAt(from);
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Aims 8 px past the target row's centre in the direction of travel, so the dragged row
        // crosses that midpoint and ItemTouchHelper swaps.
        float end = list.getChildAt(to).getTop() + row.getHeight() / 2f + (to > from ? 8 : -8);
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout starts the drag before any move arrives.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 50, TimeUnit.MILLISECONDS);
        // Twenty moves 20 ms apart walk the row to end. For example, with y = 50 and end = 258,
        // step 10 lands at 154.
        for (int i = 1; i <= 20; i++) {
            float at = y + (end - y) * i / 20;
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, at, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, end, 0));
        // One second lets the drop animation finish and the drag end, which is when the new order
        // is saved.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        ShadowChoreographer.setPaused(false);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
}
