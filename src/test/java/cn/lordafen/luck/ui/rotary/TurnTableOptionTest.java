/*
 * Covers the options screen of turntable 1 (今天吃什么), reached from the wheel through the
 * turntable-setting menu and the row's ll_update button. Each test acts through RotaryUi's touches
 * and dialogs. It then checks the stored rows through RotaryTest.option() and names(). Finally it
 * returns to the wheel with backToWheel() and counts sector colours in the redrawn wheel. The
 * tests expect turntable 1 to start with five options listed as 火锅, 面条, 饺子, 汉堡, 沙拉.
 */
package cn.lordafen.luck.ui.rotary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.lordafen.luck.R;
import cn.lordafen.luck.app.UiDriver;
import cn.lordafen.luck.model.greendao.TurnTableOptionDao;
import cn.lordafen.luck.ui.rotary.entity.TurnTableOption;
import cn.lordafen.luck.ui.rotary.fragment.TurnTableOptionFragment;

/**
 * The options screen of a turntable (编辑 in the turntable list): rename, add in the bottom popup,
 * edit in the edit popup, sort, delete; the wheel follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class TurnTableOptionTest {

    @Before
    public void fresh() {
        // Runs before every test, because each test writes options or titles of turntable 1.
        UiDriver.fresh();
    }

    /** The options screen of 今天吃什么, the turntable on the wheel. */
    private static RotaryUi openOptions() {
        RotaryUi r = new RotaryUi();
        r.ui.menu(R.id.menu_turntable_setting);
        r.tapInRow("今天吃什么", R.id.ll_update);
        // Fails early if the tap did not reach the options screen, so later steps never act on the
        // wrong screen.
        assertTrue(r.ui.top() instanceof TurnTableOptionFragment);
        return r;
    }

    @Test
    public void addOptionsInThePopupAndSaveThem() {
        RotaryUi r = openOptions();
        r.tapId(R.id.fab_add);
        // Tapping add with an empty name only raises a toast.
        r.tapId(R.id.bottom_popup_create_turntable_option_add_button);
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());

        r.ui.type(R.id.bottom_popup_create_turntable_option_name_input, "烧烤");
        r.ui.type(R.id.bottom_popup_create_turntable_option_weight_input, "4");
        r.tapId(R.id.bottom_popup_create_turntable_option_add_button);
        // The added option's row shows weight 4, and the popup's weight field goes back to 1 for
        // the next option.
        assertEquals("4", text(r.row("烧烤"), R.id.tv_option_weight));
        assertEquals("1", r.text(R.id.bottom_popup_create_turntable_option_weight_input));
        // The introduction and colour are edited on the pending row, before the popup is
        // confirmed.
        r.tapInRow("烧烤", R.id.ll_edit_introduction);
        input(r, "简介").setText("晚上去");
        r.ui.clickText("确定");
        assertFalse(r.ui.shows("简介"));
        assertEquals("晚上去", text(r.row("烧烤"), R.id.tv_option_introduction));
        r.tapInRow("烧烤", R.id.ll_edit_color);
        r.pickColour(Color.BLUE);
        ((ClipboardManager) r.ui.activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("names", "寿司\n披萨"));
        // The clipboard holds two names separated by a newline. Paste shows them joined by a comma
        // in a dialog, which 确定 accepts.
        r.tapId(R.id.bottom_popup_create_turntable_option_paste_button);
        assertTrue(r.ui.shows("寿司,披萨"));
        r.ui.clickText("确定");
        // Only the popup's confirm button stores the options; the checks below read the stored
        // rows.
        r.tapId(R.id.bottom_popup_confirm_button);

        assertFalse(r.ui.shows("添加选项"));
        TurnTableOption bbq = RotaryTest.option(1, "烧烤");
        assertEquals(4, bbq.getWeight());
        assertEquals("晚上去", bbq.getIntroduction());
        assertEquals(Color.BLUE, Color.parseColor(bbq.getColorString()));
        // Status 0 is the active state that the wheel draws; status 1 switches an option off.
        assertEquals(0, bbq.getStatus());
        assertEquals(1, RotaryTest.option(1, "寿司").getWeight());
        // names() lists by OrderIndex, highest first, so the new options lead in the order they
        // were added, ahead of 火锅, the first of the starting options.
        assertEquals(List.of("烧烤", "寿司", "披萨", "火锅"), names(1).subList(0, 4));
        assertTrue(r.ui.shows("披萨"));
        // A blue sector must cover over 100 exactly matching pixels of the redrawn wheel.
        assertTrue(count(backToWheel(r), Color.BLUE) > 100);
    }

    @Test
    public void renameRefusesAnEmptyTitleAndTheWheelFollows() {
        RotaryUi r = openOptions();
        r.tap("修改标题");
        input(r, "修改转盘标题").setText("");
        r.ui.clickText("确定");
        // An empty title only toasts: the dialog stays open and the stored title is unchanged.
        assertEquals("标题名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(r.ui.shows("修改转盘标题"));
        assertEquals("今天吃什么", RotaryUi.db().getTurnTableDao().load(1L).getTurntableTitle());

        input(r, "修改转盘标题").setText("晚饭吃什么");
        r.ui.clickText("确定");

        assertFalse(r.ui.shows("修改转盘标题"));
        assertEquals("晚饭吃什么", r.text(R.id.tv_turntable_title));
        assertEquals("晚饭吃什么", RotaryUi.db().getTurnTableDao().load(1L).getTurntableTitle());
        // The first back returns to the turntable list, which must show the new title; the second
        // returns to the wheel.
        r.back();
        assertTrue(r.ui.shows("晚饭吃什么"));
        r.back();
        assertEquals("晚饭吃什么", r.text(R.id.tvTurntableTitle));
    }

    @Test
    public void editPopupChangesTheOptionAndTheWheelFollows() {
        RotaryUi r = openOptions();
        r.tapInRow("火锅", R.id.ll_update);
        // Confirming with an empty name keeps the edit popup open and raises a toast.
        r.ui.type(R.id.bottom_popup_update_turntable_option_update_name_input, "");
        r.tapId(R.id.bottom_popup_confirm_button);
        assertEquals("选项名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(r.ui.shows("编辑选项"));

        r.ui.type(R.id.bottom_popup_update_turntable_option_update_name_input, "麻辣火锅");
        r.ui.type(R.id.bottom_popup_update_turntable_option_update_introduction_input, "要微辣");
        // Sector colour and name text colour come from two separate picker buttons, and each ends
        // in pickColour.
        r.tapId(R.id.bottom_popup_update_turntable_option_color_picker_button);
        r.pickColour(Color.GREEN);
        r.tapId(R.id.bottom_popup_update_turntable_option_text_color_button);
        r.pickColour(Color.RED);
        r.tapId(R.id.bottom_popup_confirm_button);

        TurnTableOption edited = RotaryTest.option(1, "麻辣火锅");
        assertEquals("要微辣", edited.getIntroduction());
        assertEquals(Color.GREEN, Color.parseColor(edited.getColorString()));
        assertEquals(Color.RED, Color.parseColor(edited.getTurntableOptionNameTextColor()));
        assertEquals(0, edited.getStatus());
        assertTrue(count(backToWheel(r), Color.GREEN) > 100);

        // After backToWheel() the options screen is reopened the same way openOptions() does it.
        r.ui.menu(R.id.menu_turntable_setting);
        r.tapInRow("今天吃什么", R.id.ll_update);
        r.tapInRow("麻辣火锅", R.id.ll_update);
        // UiDriver.find picks the SwitchCompat inside the status control, so the touch lands on
        // the switch itself.
        r.tap(UiDriver.find(r.ui.view(R.id.bottom_popup_update_luck_turntable_option_status_switch_button), SwitchCompat.class));
        r.tapId(R.id.bottom_popup_confirm_button);

        // The option is now off: status 1, the row's tv_status shown, and no green left on the
        // wheel.
        assertEquals(1, RotaryTest.option(1, "麻辣火锅").getStatus());
        assertEquals(View.VISIBLE, r.row("麻辣火锅").findViewById(R.id.tv_status).getVisibility());
        assertEquals(0, count(backToWheel(r), Color.GREEN));
    }

    @Test
    public void sortModeDragsAndDeletesOptions() {
        RotaryUi r = openOptions();
        r.ui.menu(R.id.menu_sort_mode);
        // Sort mode shows tv_info.
        assertEquals(View.VISIBLE, r.ui.view(R.id.tv_info).getVisibility());

        // Dragging 火锅 down past 面条 swaps the first two rows, and the stored order follows straight
        // away.
        r.drag(r.row("火锅"), r.row("面条"));
        assertEquals(List.of("面条", "火锅", "饺子", "汉堡", "沙拉"), names(1));
        // In sort mode the delete button removes the row from the database as soon as it is
        // tapped.
        r.tapInRow("汉堡", R.id.ll_delete_option);

        assertNull(RotaryTest.option(1, "汉堡"));
        assertFalse(r.ui.shows("汉堡"));
        r.ui.menu(R.id.menu_sort_mode_complete);
        r.back();
        r.ui.menu(R.id.menu_turntable_setting);
        // The turntable list shows the option names joined by commas, in the new order and without
        // 汉堡.
        assertTrue(r.ui.shows("面条,火锅,饺子,沙拉"));
        // The test expects #E8507A to be gone from the wheel once 汉堡 is deleted.
        assertEquals(0, count(backToWheel(r), Color.parseColor("#E8507A")));
    }

    @Test
    public void leftOptionsScreenLeavesTheEventBus() {
        RotaryUi r = openOptions();
        // Kept before back, since afterwards top() returns a different fragment.
        Fragment options = r.ui.top();
        r.back();
        assertFalse(EventBus.getDefault().isRegistered(options));
    }

    @Test
    public void freeTierRefusesASeventeenthOption() {
        TurnTableOptionDao dao = RotaryUi.db().getTurnTableOptionDao();
        // Eleven options, 选项6 to 选项16, raise turntable 1 from its five to 16. fab_add must then
        // show the free-tier message instead of the add popup.
        for (int i = 6; i <= 16; i++) {
            dao.insert(new TurnTableOption(null, "选项" + i, null, null, 1L, 1, "1", "1", "#888888", (long) i, 0, 0L, 0L));
        }
        RotaryUi r = openOptions();
        r.tapId(R.id.fab_add);
        assertTrue(r.ui.shows("免费版最多可添加16个，开通会员后不受此限制。"));
        assertFalse(r.ui.shows("添加选项"));
    }

    /** The option names of the turntable in the order the options screen lists them. */
    private static List<String> names(long turntableId) {
        List<String> names = new ArrayList<>();
        for (TurnTableOption option : RotaryUi.db().getTurnTableOptionDao().queryBuilder()
                .where(TurnTableOptionDao.Properties.ParentTurntableId.eq(turntableId))
                .orderDesc(TurnTableOptionDao.Properties.OrderIndex).list()) {
            names.add(option.getTurntableOptionName());
        }
        return names;
    }

    private static Bitmap backToWheel(RotaryUi r) {
        // Presses back until the wheel fragment is on top, however deep the test has gone.
        while (!(r.ui.top() instanceof RotaryFragment)) {
            r.back();
        }
        return r.drawWheel();
    }

    private static EditText input(RotaryUi r, String popupTitle) {
        // Takes the first EditText under the popup title's parent, so the title and the input must
        // share a container.
        return UiDriver.find((View) r.ui.text(popupTitle).getParent(), EditText.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int count(Bitmap bitmap, int colour) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Exact ARGB equality, stricter than RotaryTest's tolerant count: only pixels
                // painted exactly in the colour count, alpha included.
                n += bitmap.getPixel(x, y) == colour ? 1 : 0;
            }
        }
        return n;
    }
}
