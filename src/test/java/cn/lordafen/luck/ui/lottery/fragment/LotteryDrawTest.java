/*
 * Opens the seeded lottery's draw screen through LotteryUi.openSeeded and drives it with draw(),
 * which starts and stops the running names. The assertions then read the counters, the result
 * list, the clipboard, toasts and the DAO tables. Each draw takes one prize unit and one person,
 * and a round ends when either runs out; only then are its results written, all sharing one start
 * time. The tests also cover the remaining-item dialogs, the confirmations before leaving or
 * resetting mid-round, and renaming from edit mode.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import static cn.lordafen.luck.ui.lottery.fragment.LotteryUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.lottery.dialog.ExitConfirmDialog;
import cn.lordafen.luck.R;
import cn.lordafen.luck.app.UiDriver;
import cn.lordafen.luck.model.greendao.LotteryResultDao;
import cn.lordafen.luck.ui.lottery.LotteryListFragment;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryResult;
import cn.lordafen.luck.ui.lottery.view.RandomTextView;

/**
 * The draw screen of the seeded lottery 年会抽奖 (手机×1, 耳机×2, 咖啡券×3; 张三 李四 王五 赵六 孙七),
 * opened from the 抽奖 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryDrawTest {

    @Test
    public void drawsARoundSavesItCopiesTheRestAndResets() {
        UiDriver ui = openSeeded();
        assertEquals("年会抽奖", text(ui, R.id.tv_lottery_name));
        assertEquals("奖品剩余：6", text(ui, R.id.tv_lottery_prize_num));
        assertEquals("人数剩余：5", text(ui, R.id.tv_lottery_people_num));

        // One draw lowers both counters by one: 6 to 5 prize units, 5 to 4 people.
        draw(ui);
        assertEquals("奖品剩余：5", text(ui, R.id.tv_lottery_prize_num));
        assertEquals("人数剩余：4", text(ui, R.id.tv_lottery_people_num));
        RecyclerView results = (RecyclerView) ui.view(R.id.recycler_view);
        // The row shows what the two running names stopped on.
        String prize = ((RandomTextView) ui.view(R.id.tv_random_prize)).getRandomText();
        String person = ((RandomTextView) ui.view(R.id.tv_random_people)).getRandomText();
        assertEquals(Arrays.asList(prize), rows(results, R.id.tv_lottery_prize_name));
        assertEquals(Arrays.asList(person), rows(results, R.id.tv_lottery_people_name));
        // Results are held on screen only until the round ends, so nothing is saved yet.
        assertEquals(0, db(ui).getLotteryResultDao().count());

        // Four more draws make five in all. People reach 0 while prizes stand at 6 - 5 = 1, so the
        // people end the round.
        for (int i = 0; i < 4; i++) {
            draw(ui);
        }
        // The people ran out first: the last stop ends the round and saves it.
        assertEquals("抽奖结束", text(ui, R.id.tv_start_lottery));
        assertEquals("奖品剩余：1", text(ui, R.id.tv_lottery_prize_num));
        assertEquals("人数剩余：0", text(ui, R.id.tv_lottery_people_num));
        List<String> people = rows(results, R.id.tv_lottery_people_name);
        // Compared as sets because the draw order is random; each person is drawn exactly once.
        assertEquals(new HashSet<>(Arrays.asList("张三", "李四", "王五", "赵六", "孙七")), new HashSet<>(people));
        List<LotteryResult> saved = db(ui).getLotteryResultDao().queryBuilder()
                .orderAsc(LotteryResultDao.Properties.OrderIndex).list();
        assertEquals(5, saved.size());
        // All five saved rows share one start time, which is how a round is grouped, and each has
        // its own order index.
        assertEquals(1, new HashSet<>(Arrays.asList(saved.stream().map(LotteryResult::getStartTime).toArray())).size());
        assertEquals(5, saved.stream().map(LotteryResult::getOrderIndex).distinct().count());
        // Read in ascending order index, the saved rows match the on-screen rows from top to
        // bottom.
        for (int i = 0; i < 5; i++) {
            assertEquals(Long.valueOf(1), saved.get(i).getParentLotteryId());
            assertEquals(people.get(i), saved.get(i).getLotteryPeopleName());
        }

        // One prize is left to copy, no person.
        assertFalse(screenView(ui, R.id.ll_to_copy_remaining_people_string).isShown());
        ui.click(R.id.ll_to_copy_remaining_prize_string);
        ClipboardManager clipboard = (ClipboardManager) ui.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String left = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The one prize unit left is random, so any of the three names is accepted.
        assertTrue(Arrays.asList("手机", "耳机", "咖啡券").contains(left));
        assertEquals("复制剩余奖品成功", ShadowToast.getTextOfLatestToast());

        // A finished round resets without asking.
        ui.click(R.id.ll_lottery_reset);
        assertFalse(popupShown(ui));
        assertEquals("奖品剩余：6", text(ui, R.id.tv_lottery_prize_num));
        assertEquals("人数剩余：5", text(ui, R.id.tv_lottery_people_num));
        assertEquals("开始抽奖", text(ui, R.id.tv_start_lottery));
        assertEquals(0, results.getAdapter().getItemCount());
        assertFalse(screenView(ui, R.id.ll_to_copy_remaining_prize_string).isShown());
        assertEquals(5, db(ui).getLotteryResultDao().count());
    }

    @Test
    public void remainingDialogsCountWhatIsLeft() {
        UiDriver ui = openSeeded();
        draw(ui);
        String prize = ((RandomTextView) ui.view(R.id.tv_random_prize)).getRandomText();
        String person = ((RandomTextView) ui.view(R.id.tv_random_people)).getRandomText();

        ui.click(R.id.tv_lottery_prize_num);
        assertEquals("剩余奖品", dialogTitle());
        // One row a prize name with its units left; the drawn unit is gone.
        List<String> names = rows(dialogList(), R.id.tv_lottery_prize_name);
        List<String> counts = rows(dialogList(), R.id.tv_lottery_prize_num);
        int total = 0;
        for (String name : new String[]{"手机", "耳机", "咖啡券"}) {
            // Seeded units per name: 手机 1, 耳机 2, 咖啡券 3, for 6 in all.
            int seeded = name.equals("手机") ? 1 : name.equals("耳机") ? 2 : 3;
            // The drawn name loses one unit, and a name left with 0 units (手机 if drawn) has no
            // row, so the listed counts always add up to 6 - 1 = 5.
            int left = name.equals(prize) ? seeded - 1 : seeded;
            if (left > 0) {
                assertEquals(String.valueOf(left), counts.get(names.indexOf(name)));
                total += left;
            } else {
                assertFalse(names.contains(name));
            }
        }
        assertEquals(5, total);
        closeDialog();

        ui.click(R.id.tv_lottery_people_num);
        assertEquals("剩余人物", dialogTitle());
        List<String> people = rows(dialogList(), R.id.tv_lottery_people_name);
        // Four people remain, and the one just drawn is not among them.
        assertEquals(4, people.size());
        assertFalse(people.contains(person));
        closeDialog();
    }

    @Test
    public void leavingOrResettingMidRoundAsksFirst() {
        UiDriver ui = openSeeded();
        draw(ui);

        // Back key: the exit dialog; 取消 stays.
        pressBack(ui);
        // The exit dialog is looked up under the tag "dialog" in a child fragment manager, which
        // shows it is attached as a fragment and not only as visible text.
        assertNotNull(ui.activity.getSupportFragmentManager().getFragments().get(4)
                .getChildFragmentManager().findFragmentByTag("dialog"));
        assertTrue(ui.shows("确定退出本次抽奖"));
        ui.clickText("取消");
        assertEquals(LotteryFragment.class, ui.top().getClass());

        // Reset: a popup; 取消 keeps the round, 确定 starts afresh.
        ui.click(R.id.ll_lottery_reset);
        assertTrue(ui.shows("确定重设本次抽奖？"));
        ui.clickText("取消");
        // 取消 keeps the round, so the counter still shows the drawn unit gone (5).
        assertEquals("奖品剩余：5", text(ui, R.id.tv_lottery_prize_num));
        ui.click(R.id.ll_lottery_reset);
        ui.clickText("确定");
        assertEquals("奖品剩余：6", text(ui, R.id.tv_lottery_prize_num));

        // Toolbar back mid-round: a popup; 确定 leaves.
        draw(ui);
        // The toolbar's up arrow is its ImageButton child.
        Toolbar toolbar = UiDriver.find(ui.top().requireView(), Toolbar.class);
        ui.click(UiDriver.find(toolbar, android.widget.ImageButton.class));
        assertTrue(ui.shows("确定退出本次抽奖?"));
        ui.clickText("确定");
        assertEquals(LotteryListFragment.class, ui.top().getClass());
        // Leaving mid-round saves none of the drawn results.
        assertEquals(0, db(ui).getLotteryResultDao().count());

        // Before any draw the back key leaves at once; mid-round its dialog's 确定 leaves too.
        tap(ui, "年会抽奖");
        pressBack(ui);
        assertEquals(LotteryListFragment.class, ui.top().getClass());
        assertFalse(ui.activity.isFinishing());
        tap(ui, "年会抽奖");
        draw(ui);
        pressBack(ui);
        ui.clickText("确定");
        assertEquals(LotteryListFragment.class, ui.top().getClass());
        assertFalse(ui.activity.isFinishing());
    }

    @Test
    public void renamesTheLottery() {
        UiDriver ui = openSeeded();
        ui.menu(R.id.action_edit);
        // Edit mode hides the reset button and shows the name-edit entry.
        assertFalse(screenView(ui, R.id.ll_lottery_reset).isShown());
        ui.click(R.id.ll_lottery_name_edit);
        assertEquals("年会抽奖", popupInput(ui).getText().toString());
        // An empty name is refused with a toast, the popup stays open and the stored name is
        // unchanged.
        confirmPopup(ui, "");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(popupShown(ui));
        assertEquals("年会抽奖", db(ui).getLotteryDao().load(1L).getLotteryName());

        confirmPopup(ui, "公司年会");
        assertFalse(popupShown(ui));
        assertEquals("公司年会", text(ui, R.id.tv_lottery_name));
        assertEquals("公司年会", db(ui).getLotteryDao().load(1L).getLotteryName());
        // action_edit_card leaves edit mode, so reset shows again.
        ui.menu(R.id.action_edit_card);
        assertTrue(ui.view(R.id.ll_lottery_reset).isShown());

        // The list shows the new name.
        ui.activity.onBackPressed();
        UiDriver.idle();
        assertTrue(ui.shows("公司年会"));
        assertFalse(ui.shows("年会抽奖"));
    }

    private static void pressBack(UiDriver ui) {
        // Sends a full down/up pair through the activity, because Activity acts on back at key up,
        // and the pair reaches any key handling that onBackPressed alone would skip.
        ui.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ui.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        UiDriver.idle();
    }
}
