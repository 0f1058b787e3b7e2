/*
 * Robolectric tests of MainActivity's bottom tabs, drawn with native graphics on a 360 by 720 dp
 * screen. The first walks the four tabs through UiDriver, checks each fragment class and toolbar
 * title against TAB_TITLES, and saves a PNG of each. The second pushes a screen over a tab,
 * recreates the activity, checks which fragments come back, and checks what back restores. write
 * renders a view into a PNG file.
 */
package cn.lordafen.luck.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cn.lordafen.luck.R;

import cn.lordafen.luck.ui.discovery.DiscoveryFragment;
import cn.lordafen.luck.ui.discovery.fragment.DiceFragment;
import cn.lordafen.luck.ui.lottery.LotteryListFragment;
import cn.lordafen.luck.ui.rotary.RotaryFragment;
import cn.lordafen.luck.ui.setting.MoreFragment;

/**
 * The start: MainActivity shows the four tabs, each with its fragment and toolbar title. Run alone
 * (README) it is also the start command: it writes a PNG of each tab to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class MainActivityTest {

    /**
     * In tab order: index i must match tab i and MainActivity.TAB_TITLES[i].
     */
    static final Class<?>[] TAB_FRAGMENTS = {LotteryListFragment.class, RotaryFragment.class,
            DiscoveryFragment.class, MoreFragment.class};

    @Test
    public void startsWithFourTabsAndTheirTitles() throws Exception {
        UiDriver ui = new UiDriver();
        File screens = new File("target/screens");
        // mkdirs returns false when the folder already exists, so its result is not checked; a
        // folder that could not be made shows up as a failed write below.
        screens.mkdirs();
        for (int i = 0; i < 4; i++) {
            Fragment shown = ui.tab(i).top();
            assertEquals(TAB_FRAGMENTS[i], shown.getClass());
            Toolbar toolbar = UiDriver.find(shown.requireView(), Toolbar.class);
            assertEquals(MainActivity.TAB_TITLES[i], toolbar.getTitle().toString());
            // Drawn after the assertions, so a PNG is written only for tabs that passed.
            write(ui.root(), new File(screens, "tab" + (i + 1) + ".png"));
        }
    }

    /** Turning the device recreates the activity: the screen on top and the four tabs come back once. */
    @Test
    public void turningKeepsTheScreenOnTopOverItsTab() {
        UiDriver.fresh();
        // Built directly rather than through UiDriver, since recreating needs the
        // ActivityController.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Item id 2 selects the third tab, whose ll_to_dice row then pushes DiceFragment.
        UiDriver.find(controller.get().getWindow().getDecorView(), BottomNavigationView.class).setSelectedItemId(2);
        UiDriver.idle();
        controller.get().findViewById(R.id.ll_to_dice).performClick();
        UiDriver.idle();

        controller.recreate();
        UiDriver.idle();
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        // Four tab fragments plus DiceFragment: recreation restored each once and added none
        // twice.
        assertEquals(5, fragments.size());
        assertEquals(DiceFragment.class, fragments.get(4).getClass());
        for (int i = 0; i < 4; i++) {
            // Every tab stays hidden while the pushed screen is on top.
            assertTrue(fragments.get(i).isHidden());
        }
        assertFalse(fragments.get(4).isHidden());
        BottomNavigationView tabs = UiDriver.find(controller.get().getWindow().getDecorView(), BottomNavigationView.class);
        // The bottom bar is hidden while a pushed screen shows.
        assertEquals(View.GONE, tabs.getVisibility());
        controller.get().onBackPressed();
        UiDriver.idle();
        // Back pops DiceFragment, brings the bar back, and keeps item 2 selected.
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getSelectedItemId());
        // fragments was read before back, so the tab shown now is the instance restored by
        // recreation, not a new one.
        assertFalse(fragments.get(2).isHidden());
    }

    static void write(View view, File file) throws Exception {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
            // file even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
