/*
 * Drives the wheel screen through RotaryUi and checks what a spin leaves behind: the result and
 * introduction texts, the pixels of the drawn wheel, the sound player and the load count. Tests
 * that change options write them with the DAO before building a RotaryUi, because the screen reads
 * the rows only when it is built. useTurntable() switches the current turntable the same way.
 * Pixel checks compare colours through the tolerant close().
 */
package cn.lordafen.luck.ui.rotary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.lordafen.luck.R;
import cn.lordafen.luck.app.UiDriver;
import cn.lordafen.luck.model.greendao.TurnTableOptionDao;
import cn.lordafen.luck.ui.rotary.entity.TurnTable;
import cn.lordafen.luck.ui.rotary.entity.TurnTableOption;
import loader.Loader;
import util.PreferenceUtils;

/**
 * Spinning the wheel on the 转盘 tab: what it holds, what it draws, what the screen shows after.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class RotaryTest {

    @Before
    public void fresh() {
        // Runs before every test, because the tests below write option rows and the
        // current-turntable preference.
        UiDriver.fresh();
    }

    /**
     * Collects each MediaPlayer the app creates, through the create listener set in the spin test,
     * so that test can check how many were made and from which source.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Test
    public void tapSpinsAndStopsWithTheDrawnOptionUnderThePointer() {
        // Gives every media source an empty MediaInfo, so the shadow player accepts the sound the
        // spin plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        RotaryUi r = new RotaryUi();
        assertEquals("今天吃什么", r.text(R.id.tvTurntableTitle));
        // Read before the spin, so the check at the end sees exactly the one load the spin adds.
        int loads = Loader.getLoadCount();

        String drawn = r.spin();

        // Looks the drawn name up among turntable 1's options to get the introduction and sector
        // colour the screen must show for it.
        TurnTableOption option = option(1, drawn);
        assertEquals(option.getIntroduction(), r.text(R.id.tvOptionIntroduction));
        // The drawn option's sector colour must lie under the pointer; the wheel's padding is
        // needed to place the sample point inside the sectors.
        assertUnderPointer(Color.parseColor(option.getColorString()), r.drawWheel(), r.wheel().getPaddingLeft());
        assertEquals(1, players.size());
        assertEquals(R.raw.music, Shadows.shadowOf(players.get(0)).getSourceResId());
        // Started: playing, or already played through.
        assertTrue(java.util.EnumSet.of(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.PLAYBACK_COMPLETED)
                .contains(Shadows.shadowOf(players.get(0)).getState()));
        assertEquals(loads + 1, Loader.getLoadCount());
    }

    @Test
    public void wheelHoldsOnlyActiveOptionsInTheirColoursAndTextColours() {
        TurnTableOptionDao dao = RotaryUi.db().getTurnTableOptionDao();
        // 面条 is switched off (status 1) and 火锅's label is made pure blue. Both are written before
        // the RotaryUi is built, so the wheel reads them.
        TurnTableOption noodles = option(1, "面条");
        noodles.setStatus(1);
        dao.update(noodles);
        TurnTableOption hotpot = option(1, "火锅");
        hotpot.setTurntableOptionNameTextColor("#0000FF");
        dao.update(hotpot);

        Bitmap wheel = new RotaryUi().drawWheel();

        // Each remaining sector colour must cover over 100 pixels. The test expects #48F890 to be
        // gone once 面条 is off, and more than 5 blue pixels show that 火锅's label is drawn in its
        // text colour.
        for (String shown : new String[]{"#F8A038", "#4890F8", "#E8507A"}) {
            assertTrue(shown, count(wheel, Color.parseColor(shown)) > 100);
        }
        assertEquals(0, count(wheel, Color.parseColor("#48F890")));
        assertTrue(count(wheel, Color.BLUE) > 5);
    }

    /** Turned sideways the wheel keeps its size; 火锅's label stays on its sector, right of the pointer. */
    @Test
    @Config(qualifiers = "w720dp-h360dp")
    public void labelsStayOnTheirSectorsInLandscape() {
        TurnTableOption hotpot = option(1, "火锅");
        hotpot.setTurntableOptionNameTextColor("#0000FF");
        RotaryUi.db().getTurnTableOptionDao().update(hotpot);

        Bitmap wheel = new RotaryUi().drawWheel();

        // Keeps only the right half of the bitmap, for example columns 360 to 719 of a
        // 720-pixel-wide one; the blue label must fall there.
        Bitmap right = Bitmap.createBitmap(wheel, wheel.getWidth() / 2, 0, wheel.getWidth() / 2, wheel.getHeight());
        assertTrue(count(right, Color.BLUE) > 5);
    }

    /** Turning the device recreates the activity: the old wheel screen takes no more events. */
    @Test
    public void recreatedScreenLeavesTheEventBus() {
        RotaryUi r = new RotaryUi();
        // Kept before recreate, since afterwards top() returns the new fragment instance.
        Fragment wheel = r.ui.top();

        r.ui.activity.recreate();
        // Lets the recreation finish, so the old fragment has been torn down before the check.
        UiDriver.idle();

        assertTrue(wheel instanceof RotaryFragment);
        assertFalse(EventBus.getDefault().isRegistered(wheel));
    }

    /** On 谁去买咖啡: gives 我 the weight, switches 你 off, and puts the turntable on the wheel. */
    private static RotaryUi weighMeAndSwitchOffYou(int weight) {
        TurnTableOptionDao dao = RotaryUi.db().getTurnTableOptionDao();
        TurnTableOption me = option(2, "我");
        me.setWeight(weight);
        dao.update(me);
        TurnTableOption you = option(2, "你");
        you.setStatus(1);
        dao.update(you);
        useTurntable(2L);
        return new RotaryUi();
    }

    @Test
    public void onlyActiveOptionsWithWeightAreEverDrawn() {
        // 我 weighs nothing, 你 is switched off: only 他 can come up.
        RotaryUi r = weighMeAndSwitchOffYou(0);
        assertEquals("谁去买咖啡", r.text(R.id.tvTurntableTitle));

        // With only one drawable option, every one of four spins must give 他 and its introduction.
        for (int i = 0; i < 4; i++) {
            assertEquals("他", r.spin());
            assertEquals("这次他去", r.text(R.id.tvOptionIntroduction));
        }
    }

    @Test
    public void heavierOptionsComeUpMoreOften() {
        // 我 weighs 9, 他 weighs 1, 你 is off: a pick that ignored the weights would give 他 half
        // the time.
        RotaryUi r = weighMeAndSwitchOffYou(9);
        // With weights 9 and 1, 他 is expected 60 × 1/10 = 6 times, while an unweighted pick would
        // expect 30. The bound of 18 separates the two with room for chance.
        int him = 0;
        for (int i = 0; i < 60; i++) {
            him += "他".equals(r.spin()) ? 1 : 0;
        }
        assertTrue("他 " + him + " of 60", him <= 18);
    }

    @Test
    public void emptyTurntableDoesNotSpin() {
        // A new turntable with no options; insert returns its row id, which becomes the current
        // turntable.
        long empty = RotaryUi.db().getTurnTableDao().insert(new TurnTable(null, "空", 3L, 0L, 0L));
        useTurntable(empty);
        RotaryUi r = new RotaryUi();
        int loads = Loader.getLoadCount();

        r.spin();

        // The tap only raises the toast: nothing is loaded, so the count stays unchanged.
        assertEquals("空的转盘无法操作", ShadowToast.getTextOfLatestToast());
        assertEquals(loads, Loader.getLoadCount());
    }

    private static void useTurntable(long id) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // commit() writes synchronously, so the screen of the next RotaryUi already sees the new
        // turntable id.
        PreferenceUtils.getEditor(RuntimeEnvironment.getApplication(), "current_turntable")
                .putLong("turntableId", id).commit();
    }

    static TurnTableOption option(long turntableId, String name) {
        // unique() gives null when no option matches, which the delete test relies on. db() clears
        // the session's cache first, so the row is read from the database.
        return RotaryUi.db().getTurnTableOptionDao().queryBuilder()
                .where(TurnTableOptionDao.Properties.ParentTurntableId.eq(turntableId),
                        TurnTableOptionDao.Properties.TurntableOptionName.eq(name))
                .unique();
    }

    /**
     * The sector under the pointer, halfway between centre and rim, has the colour: on one side
     * of the pointer at least (it may stop on a sector's edge).
     */
    private static void assertUnderPointer(int colour, Bitmap wheel, int padding) {
        // Example: width 360, height 400 and padding 20 give y = 200 − (180 − 40)/2 = 130, which
        // is 70 pixels above centre.
        int y = wheel.getHeight() / 2 - (wheel.getWidth() / 2 - 2 * padding) / 2;
        // Samples two pixels on either side of the centre line, so a wheel that stops with a
        // sector edge on the pointer still passes on one side.
        int left = wheel.getPixel(wheel.getWidth() / 2 - 2, y);
        int right = wheel.getPixel(wheel.getWidth() / 2 + 2, y);
        assertTrue(String.format("#%06X: #%06X | #%06X", colour & 0xFFFFFF, left & 0xFFFFFF, right & 0xFFFFFF),
                close(colour, left) || close(colour, right));
    }

    private static boolean close(int a, int b) {
        // Ignores alpha and allows a difference of 3 per channel. For example, #F8A038 matches
        // #F9A13A (differences 1, 1, 2) but not #FCA038 (difference 4).
        return Math.abs(Color.red(a) - Color.red(b)) <= 3 && Math.abs(Color.green(a) - Color.green(b)) <= 3
                && Math.abs(Color.blue(a) - Color.blue(b)) <= 3;
    }

    private static int count(Bitmap bitmap, int colour) {
        int n = 0;
        // Scans every pixel with close(), so near-matching pixels count as well.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (close(colour, bitmap.getPixel(x, y))) {
                    n++;
                }
            }
        }
        return n;
    }
}
