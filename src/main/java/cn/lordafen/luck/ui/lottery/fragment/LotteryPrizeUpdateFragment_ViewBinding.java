/*
 * Wires LotteryPrizeUpdateFragment's six view fields to its layout and releases them again. The
 * constructor finds each view by id in the source view and stores it on the target. unbind clears
 * the target reference and then every field, so it works only once.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class LotteryPrizeUpdateFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; after that it is null.
     */
    private LotteryPrizeUpdateFragment target;

    @UiThread
    public LotteryPrizeUpdateFragment_ViewBinding(LotteryPrizeUpdateFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here with an error naming the field.
        target.etLotteryPrizeName = Utils.findRequiredViewAsType(source, R.id.et_lottery_prize_name, "field 'etLotteryPrizeName'", EditText.class);
        target.etLotteryPrizeNum = Utils.findRequiredViewAsType(source, R.id.et_lottery_prize_num, "field 'etLotteryPrizeNum'", EditText.class);
        target.tvAddPrize = Utils.findRequiredViewAsType(source, R.id.tv_add_prize, "field 'tvAddPrize'", TextView.class);
        target.tvAddFromClipboard = Utils.findRequiredViewAsType(source, R.id.tv_add_from_clipboard, "field 'tvAddFromClipboard'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_prize, "field 'recyclerView'", RecyclerView.class);
        target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LotteryPrizeUpdateFragment target = this.target;
        // A repeated unbind throws here instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields so any later unbind hits the check above.
        this.target = null;

        target.etLotteryPrizeName = null;
        target.etLotteryPrizeNum = null;
        target.tvAddPrize = null;
        target.tvAddFromClipboard = null;
        target.recyclerView = null;
        target.tvOrderInfo = null;
    }
}
