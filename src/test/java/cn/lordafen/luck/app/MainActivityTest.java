package cn.lordafen.luck.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import cn.lordafen.luck.ui.discovery.DiscoveryFragment;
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

    static final Class<?>[] TAB_FRAGMENTS = {LotteryListFragment.class, RotaryFragment.class,
            DiscoveryFragment.class, MoreFragment.class};

    @Test
    public void startsWithFourTabsAndTheirTitles() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int i = 0; i < 4; i++) {
            find(activity.getWindow().getDecorView(), BottomNavigationView.class).setSelectedItemId(i);
            ShadowLooper.idleMainLooper();
            Fragment shown = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (!fragment.isHidden()) {
                    shown = fragment;
                }
            }
            assertEquals(TAB_FRAGMENTS[i], shown.getClass());
            Toolbar toolbar = find(shown.requireView(), Toolbar.class);
            assertTrue(shown.getClass().getSimpleName(), toolbar != null && toolbar.getTitle() != null
                    && toolbar.getTitle().length() > 0);
            write(activity.getWindow().getDecorView(), new File(screens, "tab" + (i + 1) + ".png"));
        }
    }

    /** The first view of the given type in the tree, depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void write(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
