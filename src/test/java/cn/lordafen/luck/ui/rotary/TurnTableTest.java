/*
 * Drives the turntable list the way a user reaches it, from the wheel screen's menu, on a fixed
 * 360×720 dp screen. Every test starts from the same seeded data: two turntables, 今天吃什么 with id 1
 * and 谁去买咖啡 with id 2, the second holding three options. Each test acts through RotaryUi taps and
 * drags, then checks both the visible rows and the greenDAO tables reached through RotaryUi.db().
 * The counts, ids and order indices asserted below all depend on that starting data.
 */
package cn.lordafen.luck.ui.rotary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.lordafen.luck.R;
import cn.lordafen.luck.app.UiDriver;
import cn.lordafen.luck.model.greendao.TurnTableDao;
import cn.lordafen.luck.model.greendao.TurnTableOptionDao;
import cn.lordafen.luck.ui.rotary.entity.TurnTable;
import cn.lordafen.luck.ui.rotary.fragment.TurnTableFragment;
import cn.lordafen.luck.ui.rotary.fragment.TurnTableOptionFragment;

/**
 * The turntable list behind the wheel screen's menu: choose, create, sort, delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class TurnTableTest {

    /**
     * Runs before every test. Every RotaryUi below assumes the seeded starting state, for example
     * a count of 2 and the next order index being 3, so this must happen before any screen is
     * built.
     */
    @Before
    public void fresh() {
        UiDriver.fresh();
    }

    /**
     * Each call builds a new RotaryUi, so a second call acts as an app restart. The chosen
     * turntable must then come from storage, not from the earlier screen. The call fails at once
     * if the menu item does not land on TurnTableFragment.
     */
    private static RotaryUi openList() {
        RotaryUi r = new RotaryUi();
        r.ui.menu(R.id.menu_turntable_setting);
        assertTrue(r.ui.top() instanceof TurnTableFragment);
        return r;
    }

    @Test
    public void chosenTurntableGoesOnTheWheelAndStaysAfterARestart() {
        RotaryUi r = openList();
        assertTrue(isCurrent(r, "今天吃什么"));

        // Tapping a row both chooses it and closes the list, which leaves the wheel on top.
        r.tap("谁去买咖啡");

        assertTrue(r.ui.top() instanceof RotaryFragment);
        assertEquals("谁去买咖啡", r.text(R.id.tvTurntableTitle));
        // A second openList stands for a restart, so the mark checked here must have been stored.
        RotaryUi restarted = openList();
        assertTrue(isCurrent(restarted, "谁去买咖啡"));
        assertFalse(isCurrent(restarted, "今天吃什么"));
        restarted.back();
        assertEquals("谁去买咖啡", restarted.text(R.id.tvTurntableTitle));
    }

    @Test
    public void leftListLeavesTheEventBus() {
        RotaryUi r = openList();
        // The fragment is taken before going back, because top() no longer returns it afterwards.
        Fragment list = r.ui.top();
        r.back();
        assertFalse(EventBus.getDefault().isRegistered(list));
    }

    @Test
    public void currentMarkHoldsForIdsAbove127() {
        // The id 200 lies outside -128..127, the range Long.valueOf caches. Ids such as 1 and 2
        // box to shared Long objects, while 200 does not, so the current mark must not rely on the
        // ids being the same object. The 9L follows the order indices used in the sixth-turntable
        // test.
        RotaryUi.db().getTurnTableDao().insert(new TurnTable(200L, "二百号", 9L, 0L, 0L));
        RotaryUi r = openList();
        r.tap("二百号");
        // Opening the list again rebuilds its rows, so the mark is read from the stored choice.
        r.ui.menu(R.id.menu_turntable_setting);
        assertTrue(isCurrent(r, "二百号"));
    }

    @Test
    public void createAsksForATitleSavesItAndOpensItsOptions() {
        RotaryUi r = openList();
        r.tapId(R.id.floating_action_button);

        // An empty title gives a toast and saves nothing, so the count stays at the two seeded
        // turntables.
        r.tapId(R.id.bottom_popup_create_turntable_confirm);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(2, RotaryUi.db().getTurnTableDao().count());
        r.ui.type(R.id.bottom_popup_create_turntable_title_input, "周末去哪");
        r.tapId(R.id.bottom_popup_create_turntable_confirm);

        assertTrue(r.ui.top() instanceof TurnTableOptionFragment);
        assertEquals("周末去哪", r.text(R.id.tv_turntable_title));
        TurnTable created = RotaryUi.db().getTurnTableDao().queryBuilder()
                .where(TurnTableDao.Properties.TurntableTitle.eq("周末去哪")).unique();
        // The two seeded turntables come first, so the new one gets order index 3.
        assertEquals(3L, (long) created.getOrderIndex());
        r.back();
        assertTrue(r.ui.top() instanceof TurnTableFragment);
        // A turntable with no options shows 空的转盘 as its option summary.
        assertEquals("空的转盘", ((TextView) r.row("周末去哪").findViewById(R.id.tv_turntable_option)).getText().toString());
    }

    @Test
    public void freeTierRefusesASixthTurntable() {
        TurnTableDao dao = RotaryUi.db().getTurnTableDao();
        // Adding three turntables with order indices 3 to 5 to the two seeded ones makes five, the
        // free limit. A null id lets greenDAO assign one.
        for (int i = 3; i <= 5; i++) {
            dao.insert(new TurnTable(null, "转盘" + i, (long) i, 0L, 0L));
        }
        RotaryUi r = openList();
        r.tapId(R.id.floating_action_button);

        assertTrue(r.ui.shows("免费版最多可添加5个，开通会员后不受此限制。"));
        assertFalse(r.ui.shows("新建转盘"));
        r.ui.clickText("开通会员");
        assertEquals("暂无法购买会员", ShadowToast.getTextOfLatestToast());
        assertEquals(5, RotaryUi.db().getTurnTableDao().count());
    }

    @Test
    public void sortModeDragsRowsAndTheOrderIsKept() {
        RotaryUi r = openList();
        r.ui.menu(R.id.menu_turntable_sort);
        assertEquals(View.VISIBLE, r.ui.view(R.id.sort_info_tv).getVisibility());

        // Drags 今天吃什么 onto 谁去买咖啡. The order is checked in the database before the finish item is
        // pressed, so it must already be stored during the drag.
        r.drag(r.row("今天吃什么"), r.row("谁去买咖啡"));

        assertEquals("谁去买咖啡", titles().get(0));
        r.ui.menu(R.id.menu_turntable_finish);
        r.back();
        r.ui.menu(R.id.menu_turntable_setting);
        // After leaving the list and opening it again, the row positions must follow the stored
        // order.
        assertTrue(r.row("谁去买咖啡").getTop() < r.row("今天吃什么").getTop());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheTurntableAndItsOptions() {
        RotaryUi r = openList();
        r.ui.menu(R.id.menu_turntable_sort);

        // The delete control is used in sort mode, and cancelling keeps both turntables.
        r.tapInRow("今天吃什么", R.id.ll_delete_turntable);
        assertTrue(r.ui.shows("确定删除?"));
        r.ui.clickText("取消");
        assertEquals(2, RotaryUi.db().getTurnTableDao().count());
        r.tapInRow("今天吃什么", R.id.ll_delete_turntable);
        r.ui.clickText("确定");

        assertNull(RotaryUi.db().getTurnTableDao().load(1L));
        TurnTableOptionDao options = RotaryUi.db().getTurnTableOptionDao();
        // The options of the deleted turntable go with it, while the three options of turntable 2
        // stay.
        assertEquals(0, options.queryBuilder().where(TurnTableOptionDao.Properties.ParentTurntableId.eq(1L)).count());
        assertEquals(3, options.queryBuilder().where(TurnTableOptionDao.Properties.ParentTurntableId.eq(2L)).count());
        assertFalse(r.ui.shows("今天吃什么"));
        assertTrue(r.ui.shows("谁去买咖啡"));
    }

    /**
     * Lists the titles by order index, highest first. The sort test treats that as the list's
     * top-to-bottom order.
     */
    private static List<String> titles() {
        List<String> titles = new java.util.ArrayList<>();
        for (TurnTable t : RotaryUi.db().getTurnTableDao().queryBuilder().orderDesc(TurnTableDao.Properties.OrderIndex).list()) {
            titles.add(t.getTurntableTitle());
        }
        return titles;
    }

    /** Whether the row of this turntable carries the 使用中 mark. */
    private static boolean isCurrent(RotaryUi r, String title) {
        return r.row(title).findViewById(R.id.tv_use_now).getVisibility() == View.VISIBLE;
    }
}
