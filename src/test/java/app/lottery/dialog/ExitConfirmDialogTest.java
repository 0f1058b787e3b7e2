/*
 * Robolectric tests of the create-lottery screen's exit confirm. askToLeave opens the screen from
 * the menu, types a name and sends the back key; each test then answers the dialog. The first
 * checks that the list is back on top after confirming. The second recreates the activity first
 * and checks, through the dialog that survived, that confirming empties the back stack.
 */
package app.lottery.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.lordafen.luck.R;
import cn.lordafen.luck.app.UiDriver;
import cn.lordafen.luck.ui.lottery.LotteryListFragment;

/**
 * The unsaved-exit confirm of a new lottery: back with a name typed asks first, and confirming
 * leaves the screen that held the dialog, also when the activity was recreated meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitConfirmDialogTest {

    /** A new lottery with a name typed, and the back key pressed on it. */
    private static UiDriver askToLeave() {
        UiDriver ui = new UiDriver().menu(R.id.action_create).type(R.id.et_lottery_name, "年会");
        // The key goes to the top fragment's view rather than the activity, so the screen's own
        // key handling sees it.
        ui.top().requireView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Called after the key so the dialog is showing before the tests look for it.
        UiDriver.idle();
        return ui;
    }

    @Test
    public void confirmingLeavesTheUnsavedLottery() {
        UiDriver ui = askToLeave();
        assertTrue(ui.shows("本次抽奖尚未完成"));
        ui.click(R.id.dialog_confirm);
        assertTrue(ui.top() instanceof LotteryListFragment);
    }

    @Test
    public void confirmingStillLeavesAfterTheActivityIsRecreated() {
        UiDriver ui = askToLeave();
        ui.activity.recreate();
        UiDriver.idle();
        // The recreated activity is reached as the latest dialog's owner, rather than through
        // ui.activity.
        FragmentActivity recreated = (FragmentActivity) ShadowDialog.getLatestDialog().getOwnerActivity();
        // One entry: the create screen still sits above the list after recreation.
        assertEquals(1, recreated.getSupportFragmentManager().getBackStackEntryCount());
        ui.click(R.id.dialog_confirm);
        assertFalse(ui.shows("本次抽奖尚未完成"));
        // Confirming popped that entry from the recreated activity's stack.
        assertEquals(0, recreated.getSupportFragmentManager().getBackStackEntryCount());
    }
}
