/*
 * Counts the turntables for the wheel screen and reports either the count or the failure to open
 * the database through RotaryView. ready becomes true only after a successful count. detach clears
 * the view only if it is still the one attached, so an older screen cannot drop a newer one.
 */
package presenter;

import android.content.Context;
import android.database.SQLException;

import database.DatabaseManager;

/**
 * Gets the wheel screen's data ready. prepare attaches the screen, opens the database (which
 * creates and seeds it on first run) and reports the number of turntables, or the failure to
 * open it; detach lets the screen go.
 */
public class RotaryPresenter {

    private final Context context;
    private RotaryView view;
    private boolean ready = false;

    public RotaryPresenter(Context context) {
        this.context = context;
    }

    public boolean isReady() {
        return ready;
    }

    public void prepare(RotaryView view) {
        this.view = view;
        long count;
        try {
            // The first call opens, and on a fresh install seeds, the database on the caller's
            // thread.
            count = DatabaseManager.getInstance().getDaoSession(context).getTurnTableDao().count();
        } catch (SQLException e) {
            // ready stays false, so a later isReady call shows that the data never loaded.
            view.onPrepareFailed();
            return;
        }
        ready = true;
        // ready is set before the callback, so isReady is already true inside onPrepared.
        view.onPrepared((int) count);
    }

    public void detach(RotaryView view) {
        if (this.view == view) {
            this.view = null;
        }
    }

    public interface RotaryView {
        /** The database is open; count is the number of turntables in it. */
        void onPrepared(int count);

        void onPrepareFailed();
    }
}
