/*
 * Test helper that drives MainActivity the way a user does and reads back what the screen shows.
 * The constructor first clears the statics an earlier test left behind, then builds and starts the
 * activity. Every action (tab, click, menu) runs the main looper afterwards, so posted work such
 * as fragment transactions and popups has landed before the next read. Lookups search the shown
 * dialogs before the activity window and skip invisible subtrees, so an id or text that appears
 * both under a dialog and behind it resolves to the dialog's copy.
 */
package cn.lordafen.luck.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

import database.DatabaseManager;

/**
 * Drives MainActivity as a user does: taps tabs, views, texts and toolbar menu items, types, and
 * reads what is shown.
 */
public final class UiDriver {

    /**
     * Built once per driver; every lookup starts from this activity's window or from the dialogs
     * it shows.
     */
    public final MainActivity activity;

    /** Starts MainActivity afresh, as after a restart of the app. */
    public UiDriver() {
        // Must run before the activity is built, so that the activity opens a new database and
        // registers on a new default bus instead of reusing the previous test's.
        fresh();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Robolectric keeps statics between tests: drops the database left open and the screens left
     * on the default event bus by an earlier start, so the next use opens this test's own.
     */
    public static void fresh() {
        DatabaseManager.getInstance().release();
        try {
            // Nulling the private static field makes the next EventBus.getDefault() create a new
            // bus, so screens registered in earlier tests no longer receive this test's events.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field means the bus can no longer be reset this way; failing here is
            // clearer than getting stray events later.
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        // Runs everything already due on the main looper without moving the clock forward, so
        // delayed work stays pending.
        ShadowLooper.idleMainLooper();
    }

    public View root() {
        return activity.getWindow().getDecorView();
    }

    public UiDriver tab(int index) {
        // The number is passed straight through as the menu item id, so callers must pass the ids
        // the bottom navigation's menu carries.
        find(root(), BottomNavigationView.class).setSelectedItemId(index);
        idle();
        return this;
    }

    /** The screen on top: the last fragment shown in the container. */
    public Fragment top() {
        // Runs the looper first, so pending fragment transactions are committed before the list is
        // read.
        idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        Fragment shown = null;
        // The last fragment that is not hidden and has a view wins, because the manager lists
        // fragments in the order they were added; if none qualifies, the result is null.
        for (Fragment fragment : fragments) {
            if (!fragment.isHidden() && fragment.getView() != null) {
                shown = fragment;
            }
        }
        return shown;
    }

    public UiDriver click(View view) {
        view.performClick();
        idle();
        return this;
    }

    public UiDriver click(int id) {
        return click(view(id));
    }

    /** Taps the shown view whose text is the given one (popups and dialogs included). */
    public UiDriver clickText(String text) {
        return click(text(text));
    }

    public UiDriver menu(int itemId) {
        // Uses the first Toolbar found depth first in the top screen's view tree and fires the
        // item as if it had been tapped.
        find(top().requireView(), Toolbar.class).getMenu().performIdentifierAction(itemId, 0);
        idle();
        return this;
    }

    public UiDriver type(int id, String text) {
        ((EditText) view(id)).setText(text);
        return this;
    }

    /** The shown view with this id, searched on top of everything first. */
    public View view(int id) {
        for (View root : roots()) {
            View found = findShown(root, id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view " + id);
    }

    public TextView text(String text) {
        for (View root : roots()) {
            TextView found = findText(root, text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no text " + text);
    }

    public boolean shows(String text) {
        try {
            text(text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** The dialogs' windows (newest first), then the activity's. */
    private List<View> roots() {
        List<View> roots = new java.util.ArrayList<>();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                // Inserting at index 0 puts every later dialog in front of the earlier ones.
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        roots.add(root());
        return roots;
    }

    private static View findShown(View view, int id) {
        // A view that is not VISIBLE hides its whole subtree, so GONE or INVISIBLE branches never
        // match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are scanned from last to first, because the last child is drawn on top; a
            // deeper match is returned before its parent is checked.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findShown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.getId() == id ? view : null;
    }

    private static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Only an exact match of the whole text counts; a view showing "abc" is not found by "ab".
        return view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? (TextView) view : null;
    }

    /** The first view of the given type in the tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Unlike view and text, this search ignores visibility and walks children from first to
        // last.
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
}
