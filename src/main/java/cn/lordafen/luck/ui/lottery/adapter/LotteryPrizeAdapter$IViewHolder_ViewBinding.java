/*
 * Fills the three view fields of a prize row holder from its item view and clears them again. The
 * constructor looks each view up by id and type, and unbind resets the target and the fields.
 * Unbind works once per binding and throws IllegalStateException on a second call.
 */
package cn.lordafen.luck.ui.lottery.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class LotteryPrizeAdapter$IViewHolder_ViewBinding implements Unbinder {
    private LotteryPrizeAdapter.IViewHolder target;

    @UiThread
    public LotteryPrizeAdapter$IViewHolder_ViewBinding(LotteryPrizeAdapter.IViewHolder target, View source) {
        this.target = target;

        target.llDeleteLotteryPrize = Utils.findRequiredViewAsType(source, R.id.ll_delete_lottery_prize, "field 'llDeleteLotteryPrize'", LinearLayout.class);
        target.tvLotteryPrizeName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_prize_name, "field 'tvLotteryPrizeName'", TextView.class);
        target.tvLotteryPrizeNum = Utils.findRequiredViewAsType(source, R.id.tv_lottery_prize_num, "field 'tvLotteryPrizeNum'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LotteryPrizeAdapter.IViewHolder target = this.target;
        // Setting target to null right after this check is what makes the check catch a repeated
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llDeleteLotteryPrize = null;
        target.tvLotteryPrizeName = null;
        target.tvLotteryPrizeNum = null;
    }
}
