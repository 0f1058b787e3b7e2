/*
 * Static helpers shared by the lottery fragment tests, acting as a user through UiDriver and
 * reading state back. openSeeded returns a driver already on the seeded draw screen. draw, tap and
 * the popup helpers change that screen, and rows, text, dialogList and db read it. Helpers that
 * wait idle the main looper themselves, so callers can assert right after them.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.lordafen.luck.R;
import cn.lordafen.luck.app.UiDriver;
import cn.lordafen.luck.model.greendao.DaoSession;
import database.DatabaseManager;

/** What the lottery tests do as a user: open the seeded lottery, draw, read rows and popups. */
final class LotteryUi {

    private LotteryUi() {
    }

    /** MainActivity, tab 抽奖, tap the row of the seeded lottery 年会抽奖 (6 prizes, 5 people). */
    static UiDriver openSeeded() {
        UiDriver ui = new UiDriver().tab(0);
        tap(ui, "年会抽奖");
        return ui;
    }

    /** Taps a text as a finger does: the touch lands on the nearest clickable view around it. */
    static void tap(UiDriver ui, String text) {
        View view = ui.text(text);
        // Climbs parents until it finds a clickable view, which assumes some ancestor of the text
        // is clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        ui.click(view);
    }

    /**
     * One draw: start, let the names run a little, stop. Robolectric plays an endless animator only
     * twice, so the frames are held back (paused choreographer) until stop is tapped.
     */
    static void draw(UiDriver ui) {
        ShadowChoreographer.setPaused(true);
        ui.click(R.id.tv_start_lottery);
        // 150 ms of paused frames let the names run. A second tap on the same button stops them,
        // and the 50 ms after unpausing let the released frames settle the shown result.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        ui.click(R.id.tv_start_lottery);
        ShadowChoreographer.setPaused(false);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    static String text(UiDriver ui, int id) {
        return ((TextView) ui.view(id)).getText().toString();
    }

    /** The text field of the popup on top. */
    static EditText popupInput(UiDriver ui) {
        // Finds the first popup view under the root, then the first EditText inside it.
        return UiDriver.find(UiDriver.find(ui.root(), BasePopupView.class), EditText.class);
    }

    static boolean popupShown(UiDriver ui) {
        // True while any popup view is still attached under the root.
        return UiDriver.find(ui.root(), BasePopupView.class) != null;
    }

    /** Types into the popup's field and taps its 确定. */
    static void confirmPopup(UiDriver ui, String input) {
        popupInput(ui).setText(input);
        ui.clickText("确定");
    }

    /** The texts of the view with this id in each row of the list, top to bottom, as bound. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<String> rows(RecyclerView list, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The list of the latest dialog. */
    static RecyclerView dialogList() {
        // Idles first so a dialog opened by the previous click is laid out before its list is
        // searched.
        UiDriver.idle();
        return UiDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
    }

    static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString();
    }

    /** A view of the screen on top, shown or not. */
    static View screenView(UiDriver ui, int id) {
        // requireView throws if the top fragment has no view.
        return ui.top().requireView().findViewById(id);
    }

    static void closeDialog() {
        // Acts on the latest dialog only, so it assumes the dialog under test is the most recent
        // one opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        UiDriver.idle();
    }

    static DaoSession db(UiDriver ui) {
        return DatabaseManager.getInstance().getDaoSession(ui.activity);
    }
}
