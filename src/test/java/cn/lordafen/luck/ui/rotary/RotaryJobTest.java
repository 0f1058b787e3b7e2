package cn.lordafen.luck.ui.rotary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import cn.lordafen.luck.R;
import cn.lordafen.luck.model.greendao.TurnTableOptionDao;
import cn.lordafen.luck.ui.rotary.entity.TurnTableOption;
import loader.Loader;
import util.PreferenceUtils;

/**
 * Spinning the wheel on the 转盘 tab: what it holds, what it draws, what the screen shows after.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class RotaryJobTest {

    private final List<MediaPlayer> players = new ArrayList<>();

    @After
    public void reset() throws Exception {
        RotaryUi.reset();
    }

    @Test
    public void tapSpinsAndStopsWithTheDrawnOptionUnderThePointer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        RotaryUi r = new RotaryUi();
        assertEquals("今天吃什么", r.text(R.id.tvTurntableTitle));
        int loads = Loader.getLoadCount();

        String drawn = r.spin();

        TurnTableOption option = option(1, drawn);
        assertEquals(option.getIntroduction(), r.text(R.id.tvOptionIntroduction));
        assertClose(Color.parseColor(option.getColorString()), underPointer(r));
        assertEquals(1, players.size());
        assertEquals(R.raw.music, Shadows.shadowOf(players.get(0)).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(players.get(0)).getState());
        assertEquals(loads + 1, Loader.getLoadCount());
    }

    @Test
    public void wheelHoldsOnlyActiveOptionsInTheirColoursAndTextColours() {
        TurnTableOptionDao dao = RotaryUi.db().getTurnTableOptionDao();
        TurnTableOption noodles = option(1, "面条");
        noodles.setStatus(1);
        dao.update(noodles);
        TurnTableOption hotpot = option(1, "火锅");
        hotpot.setTurntableOptionNameTextColor("#0000FF");
        dao.update(hotpot);

        Bitmap wheel = new RotaryUi().drawWheel();

        for (String shown : new String[]{"#F8A038", "#4890F8", "#E8507A"}) {
            assertTrue(shown, count(wheel, Color.parseColor(shown)) > 100);
        }
        assertEquals(0, count(wheel, Color.parseColor("#48F890")));
        assertTrue(count(wheel, Color.BLUE) > 5);
    }

    @Test
    public void onlyActiveOptionsWithWeightAreEverDrawn() {
        // 我 weighs nothing, 你 is switched off: only 他 can come up.
        TurnTableOptionDao dao = RotaryUi.db().getTurnTableOptionDao();
        TurnTableOption me = option(2, "我");
        me.setWeight(0);
        dao.update(me);
        TurnTableOption you = option(2, "你");
        you.setStatus(1);
        dao.update(you);
        PreferenceUtils.getEditor(RuntimeEnvironment.getApplication(), "current_turntable")
                .putLong("turntableId", 2L).commit();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        RotaryUi r = new RotaryUi();
        assertEquals("谁去买咖啡", r.text(R.id.tvTurntableTitle));

        for (int i = 0; i < 4; i++) {
            assertEquals("他", r.spin());
            assertEquals("这次他去", r.text(R.id.tvOptionIntroduction));
        }
    }

    static TurnTableOption option(long turntableId, String name) {
        return RotaryUi.db().getTurnTableOptionDao().queryBuilder()
                .where(TurnTableOptionDao.Properties.ParentTurntableId.eq(turntableId),
                        TurnTableOptionDao.Properties.TurntableOptionName.eq(name))
                .unique();
    }

    /** The colour of the wheel halfway between its centre and rim, straight up, under the pointer. */
    private static int underPointer(RotaryUi r) {
        Bitmap wheel = r.drawWheel();
        int sectorRadius = wheel.getWidth() / 2 - 2 * r.wheel().getPaddingLeft();
        return wheel.getPixel(wheel.getWidth() / 2, wheel.getHeight() / 2 - sectorRadius / 2);
    }

    private static void assertClose(int expected, int actual) {
        assertTrue(String.format("#%06X vs #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF), close(expected, actual));
    }

    private static boolean close(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) <= 3 && Math.abs(Color.green(a) - Color.green(b)) <= 3
                && Math.abs(Color.blue(a) - Color.blue(b)) <= 3;
    }

    private static int count(Bitmap bitmap, int colour) {
        int n = 0;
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
