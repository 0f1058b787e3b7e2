/*
 * Works the wheel screens through a UiDriver opened on tab index 1. Input helpers take a view's
 * centre in window coordinates and send synthetic MotionEvents to the root view. They then advance
 * the paused main looper, so posted clicks, long presses and animations run. spin(), drawWheel()
 * and text() read results back from the screen, and db() hands out a DaoSession whose cache is
 * cleared on every call.
 */
package cn.lordafen.luck.ui.rotary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.lordafen.luck.R;
import cn.lordafen.luck.app.UiDriver;
import cn.lordafen.luck.model.greendao.DaoSession;
import cn.lordafen.luck.ui.rotary.view.WheelOfFortuneView;
import database.DatabaseManager;

/**
 * Test helper for the wheel screens: taps and drags as touches on the window (so they reach the
 * view a finger would), spins the wheel, picks a colour in the colour picker, reads the database.
 */
final class RotaryUi {

    /**
     * Shared with the tests through r.ui for tab, view, menu and activity access.
     */
    final UiDriver ui;

    RotaryUi() {
        ui = new UiDriver();
        // Each RotaryUi builds its screen here, so it sees the database and the current-turntable
        // preference as they are at construction.
        ui.tab(1);
    }

    /** A finger tap on the middle of the view. */
    RotaryUi tap(View view) {
        float[] at = centre(view);
        // Both events share the same down time, and the UP comes 50 ms later, so the view takes it
        // as a tap. Idling then runs the click the view posts.
        long t = SystemClock.uptimeMillis();
        touch(view, t, t, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(view, t, t + 50, MotionEvent.ACTION_UP, at[0], at[1]);
        ShadowLooper.idleMainLooper();
        return this;
    }

    RotaryUi tap(String text) {
        return tap(ui.text(text));
    }

    RotaryUi tapId(int id) {
        return tap(ui.view(id));
    }

    /**
     * Holds the row down until the drag starts, moves it down past the other row, lets go. (Down
     * only: dragging above the list's top edge starts the helper's auto-scroll, which repeats
     * without end under a paused clock.)
     */
    void drag(View row, View onto) {
        float[] from = centre(row);
        float[] to = centre(onto);
        // Pushes the drop point 0.6 of the target row's height past its centre, in the direction
        // of travel. For example, moving from y 100 to a 100-pixel row centred at 300 gives 360,
        // so the dragged row passes the target's midpoint.
        to[1] += Math.signum(to[1] - from[1]) * onto.getHeight() * 0.6f;
        long t = SystemClock.uptimeMillis();
        touch(row, t, t, MotionEvent.ACTION_DOWN, from[0], from[1]);
        // One second of held finger lets the long press start the drag before any move arrives.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long now = SystemClock.uptimeMillis();
        // Ten MOVE steps 20 ms apart, each stepping a tenth of the distance (126, 152, … 360 in
        // the example), with looper time after each one.
        for (int i = 1; i <= 10; i++) {
            float y = from[1] + (to[1] - from[1]) * i / 10f;
            touch(row, t, now + i * 20, MotionEvent.ACTION_MOVE, from[0], y);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        touch(row, t, now + 300, MotionEvent.ACTION_UP, to[0], to[1]);
        // Two seconds let the drop and settle animations finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** Taps the wheel's GO button and waits until the wheel has stopped. */
    String spin() {
        tapId(R.id.wheelOfFortuneView);
        // Six seconds of looper time for the spin to stop; the result text is read only after
        // that.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return text(R.id.tvTurntableResult);
    }

    WheelOfFortuneView wheel() {
        return (WheelOfFortuneView) ui.view(R.id.wheelOfFortuneView);
    }

    /** The wheel as drawn now. */
    Bitmap drawWheel() {
        WheelOfFortuneView wheel = wheel();
        // The bitmap takes the view's laid-out size, padding included, and draw() paints the
        // current rotation.
        Bitmap bitmap = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The list row (a child of the RecyclerView) that shows this text. */
    View row(String text) {
        View view = ui.text(text);
        // Climbs the parents until it reaches the direct child of a RecyclerView, so the text must
        // sit inside a list row.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the view with this id inside the row that shows the text. */
    RotaryUi tapInRow(String text, int id) {
        return tap(row(text).findViewById(id));
    }

    /** The back key. */
    RotaryUi back() {
        ui.activity.onBackPressed();
        // Idling lets the fragment pop finish before the next lookup.
        ShadowLooper.idleMainLooper();
        return this;
    }

    String text(int id) {
        return ((TextView) ui.view(id)).getText().toString();
    }

    /** In the open colour picker: taps the preset swatch of that colour, then 确定. */
    void pickColour(int colour) {
        // Searches only the most recently shown dialog, so the colour picker must be the last
        // dialog opened.
        View swatch = findSwatch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), colour);
        swatch.performClick();
        ui.clickText("确定");
    }

    static DaoSession db() {
        DaoSession session = DatabaseManager.getInstance().getDaoSession(
                org.robolectric.RuntimeEnvironment.getApplication());
        // clear() empties the session's identity cache, so queries load entities afresh instead of
        // returning objects cached before the app changed the row.
        session.clear();
        return session;
    }

    private void touch(View target, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        // Dispatched at the root with window coordinates, so hit-testing routes the event like a
        // finger. It is recycled afterwards because obtain() takes events from a pool.
        target.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window location plus half the size: a view at (20, 100) sized 320×60 gives (180, 130).
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private static View findSwatch(View view, int colour) {
        // Depth-first search. A swatch is a clickable view whose ColorDrawable colour equals the
        // wanted one exactly, alpha included. Returns null when nothing matches.
        if (view.getBackground() instanceof ColorDrawable && view.hasOnClickListeners()
                && ((ColorDrawable) view.getBackground()).getColor() == colour) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findSwatch(((ViewGroup) view).getChildAt(i), colour);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
