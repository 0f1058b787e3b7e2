/*
 * Robolectric tests of creating a lottery through the insert form. Each test sets the free tier,
 * builds a fresh driver and opens the form from the first tab's create action. The prize and
 * people screens edit lists that live in memory until save; each change goes through typed fields,
 * clipboard import or an input popup, and is then checked by reading the rows and the counts the
 * form shows. Saving writes the lottery, its prizes and its people to the shared database, where
 * the tests read them back. Other tests cover the prompts for leaving with unsaved input,
 * unregistering from the event bus, and the five-person limit of the free tier.
 */
package cn.lordafen.luck.ui.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.InputConfirmPopupView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.lordafen.luck.R;
import cn.lordafen.luck.app.UiDriver;
import cn.lordafen.luck.model.greendao.DaoSession;
import cn.lordafen.luck.model.greendao.LotteryDao;
import cn.lordafen.luck.model.greendao.LotteryPeopleDao;
import cn.lordafen.luck.model.greendao.LotteryPrizeDao;
import cn.lordafen.luck.ui.lottery.fragment.InsertLotteryFragment;
import cn.lordafen.luck.ui.lottery.fragment.LotteryPrizeFragment;
import cn.lordafen.luck.ui.lottery.model.entity.Lottery;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPeople;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPrize;
import database.DatabaseManager;
import member.MemberLauncher;

/**
 * Creating a lottery: the form, its prize and people screens (in memory), save, leaving with
 * unsaved input, and the free-tier limit on people.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class InsertLotteryTest {

    /**
     * Replaced in setUp, so every test starts from a newly built activity.
     */
    private UiDriver ui;

    @Before
    public void setUp() {
        // Set before the activity starts, so the screens see the free tier from their first use.
        MemberLauncher.setPaidForTest(false);
        ui = new UiDriver();
        // Tab 0 is the lottery list; its create action opens the empty form.
        ui.tab(0).menu(R.id.action_create);
    }

    /**
     * The same shared session the app writes to, so the tests read what save actually stored.
     */
    private DaoSession db() {
        return DatabaseManager.getInstance().getDaoSession(ui.activity);
    }

    private String shown(int id) {
        return ((TextView) ui.view(id)).getText().toString();
    }

    /**
     * Leaves through the first ImageButton inside the top screen's toolbar, which is the
     * navigation button, the same path a user takes.
     */
    private void back() {
        Toolbar toolbar = UiDriver.find(ui.top().requireView(), Toolbar.class);
        ui.click(UiDriver.find(toolbar, ImageButton.class));
    }

    private void addPrize(String name, String count) {
        ui.type(R.id.et_lottery_prize_name, name).type(R.id.et_lottery_prize_num, count).click(R.id.tv_add_prize);
    }

    private void addPerson(String name) {
        ui.type(R.id.et_lottery_people_name, name).click(R.id.tv_add_people);
    }

    /** Types into the shown input popup and confirms it. */
    private void answerInput(String text) {
        // The popup is searched under the activity window, not among dialogs, because it is found
        // as a view in that tree.
        InputConfirmPopupView popup = UiDriver.find(ui.root(), InputConfirmPopupView.class);
        UiDriver.find(popup, EditText.class).setText(text);
        // Confirming runs the popup's check; a refused value leaves the popup open for the next
        // answer.
        ui.clickText("确定");
    }

    /**
     * Reads the rows through their laid-out holders, so the screen must be tall enough to lay out
     * every row read.
     */
    private List<String> rows(int listId, int textId) {
        RecyclerView list = (RecyclerView) ui.view(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows come back in adapter order, which puts the newest entry first.
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) ui.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    @Test
    public void savesANewLotteryWithItsPrizesAndPeopleAndListsIt() {
        ui.type(R.id.et_lottery_name, "周会");
        ui.click(R.id.ll_to_edit_lottery_prize);
        assertTrue(ui.top() instanceof LotteryPrizeFragment);
        addPrize("书", "2");
        addPrize("伞", "1");
        back();
        // The form counts kinds of prize, not the number of items.
        assertEquals("2种", shown(R.id.tv_lottery_prize_num));
        ui.click(R.id.ll_to_edit_lottery_people);
        addPerson("小明");
        addPerson("小红");
        back();
        assertEquals("2人", shown(R.id.tv_lottery_people_num));

        ui.click(R.id.tv_lottery_save);
        assertEquals("保存了", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.top() instanceof LotteryListFragment);
        RecyclerView list = (RecyclerView) ui.view(R.id.recyclerView);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("周会", ((TextView) row.findViewById(R.id.tv_lottery_name)).getText().toString());
        // The list row shows the prizes newest first: 伞 was added after 书.
        assertEquals("伞,书", ((TextView) row.findViewById(R.id.tv_lottery_prizes_string)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_lottery_people_num)).getText().toString());

        Lottery saved = db().getLotteryDao().queryBuilder().orderDesc(LotteryDao.Properties.OrderIndex).list().get(0);
        assertEquals("周会", saved.getLotteryName());
        // The seed holds one lottery, so the new one gets order index 2.
        assertEquals(2L, (long) saved.getOrderIndex());
        List<LotteryPrize> prizes = db().getLotteryPrizeDao().queryBuilder()
                .where(LotteryPrizeDao.Properties.ParentLotteryId.eq(saved.getLotteryId())).list();
        assertEquals(2, prizes.size());
        // In the rows read back from the database, 书 comes second and keeps its count of 2.
        assertEquals("书", prizes.get(1).getLotteryPrizeName());
        assertEquals(2, (int) prizes.get(1).getLotteryPrizeNum());
        List<LotteryPeople> people = db().getLotteryPeopleDao().queryBuilder()
                .where(LotteryPeopleDao.Properties.ParentLotteryId.eq(saved.getLotteryId())).list();
        assertEquals(2, people.size());
    }

    @Test
    public void prizeAndPeopleInputIsCheckedBeforeItIsAdded() {
        ui.click(R.id.ll_to_edit_lottery_prize);
        addPrize("", "1");
        assertEquals("奖品名称不能为空", ShadowToast.getTextOfLatestToast());
        addPrize("书", "");
        assertEquals("奖品数量不能为空", ShadowToast.getTextOfLatestToast());
        addPrize("书", "0");
        assertEquals("奖品数量需大于0", ShadowToast.getTextOfLatestToast());
        addPrize("书", "1001");
        assertEquals("奖品数量不能大于1000", ShadowToast.getTextOfLatestToast());
        // None of the four refused inputs added a row.
        assertEquals(List.of(), rows(R.id.rv_prize, R.id.tv_lottery_prize_name));
        addPrize("书", "1000");
        // 1000 itself is accepted: the upper bound is inclusive.
        assertEquals(List.of("1000"), rows(R.id.rv_prize, R.id.tv_lottery_prize_num));
        // After an add, the name field is cleared and the count goes back to 1.
        assertEquals("", shown(R.id.et_lottery_prize_name));
        assertEquals("1", shown(R.id.et_lottery_prize_num));
        back();

        ui.click(R.id.ll_to_edit_lottery_people);
        addPerson("");
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), rows(R.id.recycler_view, R.id.tv_lottery_people_name));
        back();
        assertEquals("1种", shown(R.id.tv_lottery_prize_num));
        assertEquals("0人", shown(R.id.tv_lottery_people_num));

        // Without people the save button does nothing.
        ui.type(R.id.et_lottery_name, "周会").click(R.id.tv_lottery_save);
        assertTrue(ui.top() instanceof InsertLotteryFragment);
        assertEquals(1, db().getLotteryDao().count());
    }

    @Test
    public void clipboardLinesBecomePrizesWithOneCountAndPeople() {
        ui.click(R.id.ll_to_edit_lottery_prize);
        // The trailing newline adds no empty prize; four lines give four prizes.
        copy("笔\n本子\n尺\n橡皮擦\n");
        ui.click(R.id.tv_add_from_clipboard);
        // The confirm popup lists the names joined by commas.
        assertTrue(ui.shows("笔,本子,尺,橡皮擦"));
        // An empty count is refused and the popup stays, so the next answer goes to the same
        // import.
        answerInput("");
        assertEquals("数量不能为空", ShadowToast.getTextOfLatestToast());
        answerInput("3");
        // All four prizes get the one count typed, and they are listed newest first, the reverse
        // of the clipboard lines.
        assertEquals(List.of("橡皮擦", "尺", "本子", "笔"), rows(R.id.rv_prize, R.id.tv_lottery_prize_name));
        assertEquals(List.of("3", "3", "3", "3"), rows(R.id.rv_prize, R.id.tv_lottery_prize_num));
        back();
        assertEquals("4种", shown(R.id.tv_lottery_prize_num));

        ui.click(R.id.ll_to_edit_lottery_people);
        copy("张三丰\n李四光\n王五六");
        ui.click(R.id.tv_add_from_clipboard);
        // The preview is cut off and ends with ..., so only the start of the last name is shown.
        assertTrue(ui.shows("张三丰,李四光,王五..."));
        ui.clickText("确定");
        assertEquals(List.of("王五六", "李四光", "张三丰"), rows(R.id.recycler_view, R.id.tv_lottery_people_name));
        // An empty clipboard shows a message and adds nobody.
        copy("");
        ui.click(R.id.tv_add_from_clipboard);
        assertEquals("粘贴板内容为空", ShadowToast.getTextOfLatestToast());
        back();
        assertEquals("3人", shown(R.id.tv_lottery_people_num));
    }

    @Test
    public void countsTooLongForANumberAreRefusedAsOverTheLimit() {
        ui.click(R.id.ll_to_edit_lottery_prize);
        copy("笔\n本子");
        ui.click(R.id.tv_add_from_clipboard);
        // Eleven digits do not fit in an int, yet the input is refused with the same over-1000
        // message instead of failing, both on import and when a row is recounted.
        answerInput("99999999999");
        assertEquals("奖品数量不能大于1000", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), rows(R.id.rv_prize, R.id.tv_lottery_prize_name));
        answerInput("2");
        RecyclerView prizes = (RecyclerView) ui.view(R.id.rv_prize);
        ui.click(prizes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_lottery_prize_num));
        answerInput("99999999999");
        assertEquals("奖品数量不能大于1000", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("2", "2"), rows(R.id.rv_prize, R.id.tv_lottery_prize_num));
    }

    @Test
    public void renamesRecountsAndDeletesInMemoryAndSavesTheResult() {
        ui.type(R.id.et_lottery_name, "周会");
        ui.click(R.id.ll_to_edit_lottery_prize);
        addPrize("书", "2");
        addPrize("伞", "1");
        RecyclerView prizes = (RecyclerView) ui.view(R.id.rv_prize);
        // Position 1 holds 书, the older prize, because rows are newest first.
        ui.click(prizes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_lottery_prize_name));
        answerInput("");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        answerInput("好书");
        ui.click(prizes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_lottery_prize_num));
        answerInput("");
        assertEquals("数量不能为空", ShadowToast.getTextOfLatestToast());
        answerInput("7");
        // Position 0 is 伞; deleting it leaves the renamed and recounted prize.
        ui.click(prizes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_delete_lottery_prize));
        assertEquals(List.of("好书"), rows(R.id.rv_prize, R.id.tv_lottery_prize_name));
        assertEquals(List.of("7"), rows(R.id.rv_prize, R.id.tv_lottery_prize_num));
        back();
        assertEquals("1种", shown(R.id.tv_lottery_prize_num));

        ui.click(R.id.ll_to_edit_lottery_people);
        addPerson("小明");
        addPerson("小红");
        RecyclerView people = (RecyclerView) ui.view(R.id.recycler_view);
        // Position 0 is 小红, renamed to 小刚; deleting position 1 then removes 小明.
        ui.click(people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_update));
        answerInput("");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        answerInput("小刚");
        ui.click(people.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_delete_lottery_people));
        assertEquals(List.of("小刚"), rows(R.id.recycler_view, R.id.tv_lottery_people_name));
        back();
        assertEquals("1人", shown(R.id.tv_lottery_people_num));

        ui.click(R.id.tv_lottery_save);
        // The prize and person with the highest ids are the ones just saved, and both point at the
        // same new lottery.
        LotteryPrize prize = db().getLotteryPrizeDao().queryBuilder().orderDesc(LotteryPrizeDao.Properties.LotteryPrizeId).list().get(0);
        assertEquals("好书", prize.getLotteryPrizeName());
        assertEquals(7, prize.getLotteryPrizeNum());
        LotteryPeople person = db().getLotteryPeopleDao().queryBuilder().orderDesc(LotteryPeopleDao.Properties.LotteryPeopleId).list().get(0);
        assertEquals("小刚", person.getLotteryPeopleName());
        assertEquals(prize.getParentLotteryId(), person.getParentLotteryId());
    }

    @Test
    public void leavingWithUnsavedInputAsksFirst() {
        // An untouched form leaves without asking.
        back();
        assertTrue(ui.top() instanceof LotteryListFragment);

        // Once a name is typed, leaving asks first, and cancelling keeps the form open.
        ui.menu(R.id.action_create).type(R.id.et_lottery_name, "周会");
        back();
        assertTrue(ui.shows("本次操作尚未保存"));
        ui.clickText("取消");
        assertTrue(ui.top() instanceof InsertLotteryFragment);

        // The system back key goes through the activity and shows a prompt of its own, which
        // differs from the toolbar's.
        ui.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        UiDriver.idle();
        assertTrue(ui.shows("本次抽奖尚未完成"));
        ui.clickText("取消");
        assertTrue(ui.top() instanceof InsertLotteryFragment);

        // Confirming discards the input: only the seeded lottery is stored.
        back();
        ui.clickText("确定");
        assertTrue(ui.top() instanceof LotteryListFragment);
        assertEquals(1, db().getLotteryDao().count());
    }

    @Test
    public void aClosedFormNoLongerListensForEvents() {
        Fragment form = ui.top();
        back();
        // After the form closes, it no longer receives events on the default bus.
        assertFalse(EventBus.getDefault().isRegistered(form));
    }

    @Test
    public void freeTierRefusesTheSixthPerson() {
        ui.click(R.id.ll_to_edit_lottery_people);
        for (int i = 1; i <= 5; i++) {
            addPerson("人" + i);
        }
        // The sixth person opens the limit prompt instead of being added; cancelling keeps five
        // rows and leaves the name in the field.
        addPerson("人6");
        assertTrue(ui.shows("免费版最多可添加5个，开通会员后不受此限制。"));
        ui.clickText("取消");
        assertEquals(5, rows(R.id.recycler_view, R.id.tv_lottery_people_name).size());
        assertEquals("人6", shown(R.id.et_lottery_people_name));

        // With the paid flag set, tapping add again with the same text adds the sixth person; the
        // check is made at each tap, not once when the screen opens.
        MemberLauncher.setPaidForTest(true);
        ui.click(R.id.tv_add_people);
        assertEquals(6, rows(R.id.recycler_view, R.id.tv_lottery_people_name).size());
    }
}
