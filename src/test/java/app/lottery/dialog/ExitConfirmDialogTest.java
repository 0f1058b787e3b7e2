package app.lottery.dialog;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.lordafen.luck.R;
import cn.lordafen.luck.app.UiDriver;
import cn.lordafen.luck.ui.lottery.LotteryListFragment;

/**
 * The unsaved-exit confirm of a new lottery: back with a name typed asks first, and confirming
 * leaves the screen that held the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitConfirmDialogTest {

    @Test
    public void confirmingLeavesTheUnsavedLottery() {
        UiDriver ui = new UiDriver().menu(R.id.action_create).type(R.id.et_lottery_name, "年会");
        ui.top().requireView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        UiDriver.idle();
        assertTrue(ui.shows("本次抽奖尚未完成"));
        ui.click(R.id.dialog_confirm);
        assertTrue(ui.top() instanceof LotteryListFragment);
    }
}
