/*
 * Counts the stored lotteries for the list screen and hands the count to a Callback.
 */
package s;

import android.content.Context;

import database.DatabaseManager;

/**
 * Gets the lottery list screen's data ready. The first prepare opens the database (which creates
 * and seeds it on first run) and then tells the screen how many lotteries there are.
 */
public class LotteryListPresenter {

    private final Context context;
    private boolean ready = false;

    public LotteryListPresenter(Context context) {
        this.context = context;
    }

    public boolean isReady() {
        return ready;
    }

    public void prepare(Callback callback) {
        // Runs on the caller's thread; if opening the database throws, the exception propagates
        // and ready stays false.
        long count = DatabaseManager.getInstance().getDaoSession(context).getLotteryDao().count();
        // Set before the callback, so isReady is already true inside onLoaded.
        ready = true;
        callback.onLoaded((int) count);
    }

    public interface Callback {
        /** The database is open; count is the number of lotteries in it. */
        void onLoaded(int count);

        void onClearData();
    }
}
