/*
 * Robolectric tests of the random-number screen's rules, driven through its inputs. Before each
 * test a fresh driver opens the screen; draw then types min, max and count, sets the repeat box,
 * picks an order by its label and taps start, and numbers reads the result back through the
 * adapter. The tests check the value ranges, that a draw without repeat covers each value once,
 * the three orders, that the count is capped at 30, the two refusal messages, and that the last
 * inputs are shown again when the screen is reopened.
 */
package cn.lordafen.luck.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import cn.lordafen.luck.R;
import cn.lordafen.luck.app.UiDriver;
import cn.lordafen.luck.ui.discovery.fragment.RandomNumberFragment;

/**
 * The random-number screen's rules: numbers in range, distinct without repeat, the three orders,
 * the count capped at 30, the messages for a too-small range and for min above max, and the
 * inputs shown again on return.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomNumberRulesTest {

    /**
     * Labels of the order choices; draw's order argument indexes this array, so 0, 1 and 2 mean
     * none, ascending and descending.
     */
    private static final String[] ORDERS = {"不排序", "从小到大", "从大到小"};

    private UiDriver ui;
    private RecyclerView grid;

    /**
     * Each test starts a new activity, so inputs saved by one test are not seen by the next.
     */
    @Before
    public void openRandomNumbers() {
        ui = DiscoveryTest.open(R.id.ll_to_random_num, RandomNumberFragment.class);
        grid = (RecyclerView) ui.view(R.id.recycler_view);
    }

    /** The numbers the grid shows, each bound as the grid binds it. */
    static List<Integer> numbers(RecyclerView grid) {
        // Binds every position into a newly created holder instead of reading laid-out children,
        // so all items are read, including rows the screen cannot show. View type 0 is used for
        // every position.
        RecyclerView.Adapter adapter = grid.getAdapter();
        List<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, i);
            numbers.add(Integer.valueOf(((TextView) holder.itemView.findViewById(R.id.tv_random_num)).getText().toString()));
        }
        return numbers;
    }

    private List<Integer> draw(String min, String max, String count, boolean repeat, int order) {
        ui.type(R.id.ed_random_min, min).type(R.id.ed_random_max, max).type(R.id.ed_random_num, count);
        CheckBox repeatBox = (CheckBox) ui.view(R.id.cb_random_repeat);
        // Clicking toggles the box, so it is clicked only when its state differs from the one
        // wanted.
        if (repeatBox.isChecked() != repeat) {
            ui.click(repeatBox);
        }
        // The order is chosen by clicking its shown label, then start is tapped.
        ui.clickText(ORDERS[order]).click(R.id.btn_random_start);
        return numbers(grid);
    }

    private static void assertInRange(List<Integer> numbers, int min, int max) {
        for (int number : numbers) {
            assertTrue(numbers.toString(), number >= min && number <= max);
        }
    }

    @Test
    public void withoutRepeatEveryNumberOfTheRangeComesOnceInTheChosenOrder() {
        List<Integer> all = new ArrayList<>();
        // 71..100 holds exactly 30 values, so a draw of 30 without repeat has to use each one
        // once.
        for (int i = 71; i <= 100; i++) {
            all.add(i);
        }
        List<Integer> drawn = draw("71", "100", "30", false, 0);
        assertEquals(30, new HashSet<>(drawn).size());
        assertEquals(new HashSet<>(all), new HashSet<>(drawn));

        // Ascending order must then give the range itself, and descending order its reverse.
        assertEquals(all, draw("71", "100", "30", false, 1));
        Collections.reverse(all);
        assertEquals(all, draw("71", "100", "30", false, 2));
    }

    @Test
    public void withRepeatTheCountIsCappedAt30AndSorted() {
        // 45 asked with repeat gives 30: the cap.
        List<Integer> drawn = draw("3", "6", "45", true, 1);
        assertEquals(30, drawn.size());
        assertInRange(drawn, 3, 6);
        List<Integer> sorted = new ArrayList<>(drawn);
        Collections.sort(sorted);
        assertEquals(sorted, drawn);

        drawn = draw("3", "6", "20", true, 2);
        assertEquals(20, drawn.size());
        assertInRange(drawn, 3, 6);
        Collections.sort(sorted = new ArrayList<>(drawn), Collections.reverseOrder());
        assertEquals(sorted, drawn);

        // A range of one value with repeat gives that value count times: five 8s.
        drawn = draw("8", "8", "5", true, 0);
        assertEquals(Collections.nCopies(5, 8), drawn);
    }

    @Test
    public void tooSmallRangeAndMinAboveMaxShowTheirMessagesAndKeepTheNumbers() {
        List<Integer> before = numbers(grid);
        assertEquals(10, before.size());

        // 1..5 holds only 5 values, too few for 6 without repeat; the grid keeps its earlier
        // numbers.
        assertEquals(before, draw("1", "5", "6", false, 1));
        assertEquals("取值范围不足取不重复的随机数", ShadowToast.getTextOfLatestToast());

        // Min 9 above max 5 is refused even with repeat on.
        assertEquals(before, draw("9", "5", "3", true, 1));
        assertEquals("左边数值不能大于右边", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inputsAreShownAgainOnReturn() {
        // Saved here: 45 is capped, descending order, repeat off; the screen is then left with the
        // toolbar's back button.
        draw("5", "9", "45", false, 2);
        Toolbar toolbar = UiDriver.find(ui.top().requireView(), Toolbar.class);
        ui.click(UiDriver.find(toolbar, ImageButton.class));
        assertEquals(DiscoveryFragment.class, ui.top().getClass());
        ui.click(R.id.ll_to_random_num);
        assertEquals("5", DiscoveryTest.text(ui, R.id.ed_random_min));
        assertEquals("9", DiscoveryTest.text(ui, R.id.ed_random_max));
        // The count field shows the capped 30, not the typed 45.
        assertEquals("30", DiscoveryTest.text(ui, R.id.ed_random_num));
        assertEquals(false, ((CheckBox) ui.view(R.id.cb_random_repeat)).isChecked());
        RadioGroup order = (RadioGroup) ui.view(R.id.rg_random_order);
        // The third radio button is the descending choice picked above.
        assertEquals(order.getChildAt(2).getId(), order.getCheckedRadioButtonId());
        // The grid comes back empty: only the inputs are restored, not the numbers.
        assertEquals(0, ((RecyclerView) ui.view(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** A saved 0 is a choice like any other: it is shown again, not the default. */
    @Test
    public void zeroInputsAreShownAgainOnReturn() {
        // All zeros, saved and then left with the activity's back action instead of the toolbar.
        draw("0", "0", "0", true, 0);
        ui.activity.onBackPressed();
        ui.click(R.id.ll_to_random_num);
        assertEquals("0", DiscoveryTest.text(ui, R.id.ed_random_min));
        assertEquals("0", DiscoveryTest.text(ui, R.id.ed_random_max));
        assertEquals("0", DiscoveryTest.text(ui, R.id.ed_random_num));
    }
}
