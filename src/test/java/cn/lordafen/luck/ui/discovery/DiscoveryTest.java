/*
 * Robolectric tests that open each tool of the discovery tab from its row and use it. Every test
 * builds a fresh UiDriver, opens the tab and row through open, and then moves the main-looper
 * clock with pass so that timed animations and delayed restores actually run. The dice and
 * finger-guess tests check the timing contract: during a roll the start button has no click
 * listener, and the listener comes back only after the animation has stopped. The helpers here are
 * also used by RandomNumberRulesTest.
 */
package cn.lordafen.luck.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.lordafen.luck.R;
import cn.lordafen.luck.app.UiDriver;
import cn.lordafen.luck.ui.discovery.fragment.CoinFragment;
import cn.lordafen.luck.ui.discovery.fragment.DiceFragment;
import cn.lordafen.luck.ui.discovery.fragment.FingerGuessFragment;
import cn.lordafen.luck.ui.discovery.fragment.RandomNumberFragment;

/**
 * The four tools of the 发现 tab, each opened from its row and used as a user would: the coin
 * toss, the dice (and their 1–10 range check), the finger guess and the first random numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    /** Lets the given time pass in frame-sized steps, so view animations run through. */
    static void pass(long millis) {
        // Each 50 ms step runs what falls due in that step, so each frame callback can post the
        // next one. For 1100 ms this gives 22 steps, which can end up to 49 ms past the requested
        // time.
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    static UiDriver open(int rowId, Class<?> screen) {
        // Opens the third bottom tab, taps the row, and then checks the screen class, so that a
        // wrong row id fails here instead of in a later lookup.
        UiDriver ui = new UiDriver().tab(2).click(rowId);
        assertEquals(screen, ui.top().getClass());
        return ui;
    }

    static String text(UiDriver ui, int id) {
        return ((TextView) ui.view(id)).getText().toString();
    }

    @Test
    public void coinTossLandsOnTheFaceItCounts() {
        UiDriver ui = open(R.id.ll_to_coin, CoinFragment.class);
        ImageView coin = (ImageView) ui.view(R.id.toss_image_view);
        // The reference bitmaps are decoded from the same resources as the coin's, so sameAs
        // compares pixels, not object identity.
        Bitmap front = ((BitmapDrawable) ui.activity.getDrawable(R.mipmap.coin_front)).getBitmap();
        Bitmap reverse = ((BitmapDrawable) ui.activity.getDrawable(R.mipmap.coin_reverse)).getBitmap();
        int fronts = 0;
        int reverses = 0;
        // Six tosses, each given 3100 ms to run its animation and settle.
        for (int toss = 0; toss < 6; toss++) {
            ui.click(coin);
            pass(3100);
            Bitmap shown = ((BitmapDrawable) coin.getDrawable()).getBitmap();
            if (shown.sameAs(front)) {
                fronts++;
            } else {
                // A face that is neither front nor reverse fails the test.
                assertTrue(shown.sameAs(reverse));
                reverses++;
            }
            // After every toss, the shown counters must equal the faces counted so far.
            assertEquals(String.valueOf(fronts), text(ui, R.id.tv_coin_front_count));
            assertEquals(String.valueOf(reverses), text(ui, R.id.tv_coin_reverse_count));
        }
    }

    @Test
    public void diceRollAndSettleWithTheButtonOffMeanwhile() {
        UiDriver ui = open(R.id.ll_to_dice, DiceFragment.class);
        ui.type(R.id.et_dice_num, "5").click(R.id.tv_start_dice);
        RecyclerView dice = (RecyclerView) ui.view(R.id.recycler_view);
        // All 5 dice are laid-out children, so each one's animation can be read.
        assertEquals(5, dice.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertTrue(die(dice, i).isRunning());
        }
        // performClick returns false when no listener is set, which proves the button is disabled
        // while the dice roll.
        assertFalse(ui.view(R.id.tv_start_dice).performClick());
        // By 1100 ms every die has stopped; the listener only comes back after a further 500 ms,
        // so the button returns after the dice stop, not with them.
        pass(1100);
        for (int i = 0; i < 5; i++) {
            assertFalse(die(dice, i).isRunning());
        }
        pass(500);
        assertTrue(ui.view(R.id.tv_start_dice).hasOnClickListeners());
    }

    private static AnimationDrawable die(RecyclerView dice, int position) {
        // Reads the frame animation of the die laid out at this child position.
        return (AnimationDrawable) ((ImageView) dice.getChildAt(position).findViewById(R.id.iv_dice)).getDrawable();
    }

    /** Only 1 to 10 dice roll: empty, 0 and 11 show the range message and leave the dice as they are. */
    @Test
    public void diceCountOutsideOneToTenShowsTheRangeMessage() {
        UiDriver ui = open(R.id.ll_to_dice, DiceFragment.class);
        RecyclerView dice = (RecyclerView) ui.view(R.id.recycler_view);
        for (String count : new String[]{"", "0", "11"}) {
            // Reset on each pass, so the message checked is the one this input raised.
            ShadowToast.reset();
            ui.type(R.id.et_dice_num, count).click(R.id.tv_start_dice);
            // The count is the assertion message, so a failure names the input that slipped
            // through.
            assertEquals(count, "请输入1-10之间的数量", ShadowToast.getTextOfLatestToast());
            // The single starting die stays; a refused count changes nothing.
            assertEquals(1, dice.getAdapter().getItemCount());
            assertTrue(ui.view(R.id.tv_start_dice).hasOnClickListeners());
        }
        // 10 is inside the range: the upper bound is inclusive.
        ui.type(R.id.et_dice_num, "10").click(R.id.tv_start_dice);
        assertEquals(10, dice.getAdapter().getItemCount());
    }

    @Test
    public void fingerGuessAnimatesForAWhileAndStops() {
        UiDriver ui = open(R.id.ll_to_finger_guess, FingerGuessFragment.class);
        AnimationDrawable hand = (AnimationDrawable) ((ImageView) ui.view(R.id.iv_finger_guess)).getDrawable();
        ui.click(R.id.tv_start_finger_guess);
        assertTrue(hand.isRunning());
        pass(900);
        // Still running at 900 ms, and stopped by 1200 ms.
        assertTrue(hand.isRunning());
        // The button stays off for the whole run, not just at its start.
        assertFalse(ui.view(R.id.tv_start_finger_guess).performClick());
        pass(300);
        assertFalse(hand.isRunning());
        assertTrue(ui.view(R.id.tv_start_finger_guess).hasOnClickListeners());
    }

    /** The button comes back after the user has left: that must not take the app down. */
    @Test
    public void leavingMidRollIsSafe() {
        UiDriver ui = open(R.id.ll_to_dice, DiceFragment.class);
        ui.type(R.id.et_dice_num, "3").click(R.id.tv_start_dice);
        // Leaves while the dice are rolling, then starts the finger guess and leaves that too, so
        // the delayed restores of both buttons fire after their screens are gone.
        ui.activity.onBackPressed();
        ui.click(R.id.ll_to_finger_guess).click(R.id.tv_start_finger_guess);
        ui.activity.onBackPressed();
        // 1600 ms covers both restore delays; the test passes when neither one throws and the
        // discovery screen stays on top.
        pass(1600);
        assertEquals(DiscoveryFragment.class, ui.top().getClass());
    }

    @Test
    public void randomNumbersFirstStartShowsTenNumbersUpTo99() {
        UiDriver ui = open(R.id.ll_to_random_num, RandomNumberFragment.class);
        RecyclerView grid = (RecyclerView) ui.view(R.id.recycler_view);
        // Reads the grid through the adapter, so every number is seen, not only the laid-out rows.
        java.util.List<Integer> numbers = RandomNumberRulesTest.numbers(grid);
        assertEquals(10, numbers.size());
        for (int number : numbers) {
            assertTrue(String.valueOf(number), number >= 1 && number <= 99);
        }
        // The defaults shown on first start: 1 to 99, 10 numbers.
        assertEquals("1", text(ui, R.id.ed_random_min));
        assertEquals("99", text(ui, R.id.ed_random_max));
        assertEquals("10", text(ui, R.id.ed_random_num));
    }
}
