/*
 * Fills the three views of a result history row holder and clears them again. Each lookup checks
 * both id and type and throws when either does not match. Unbind resets the target first, so a
 * second call throws IllegalStateException instead of clearing twice.
 */
package cn.lordafen.luck.ui.lottery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class LotteryResultHistoryAdapter$IViewHolder_ViewBinding implements Unbinder {
    private LotteryResultHistoryAdapter.IViewHolder target;

    @UiThread
    public LotteryResultHistoryAdapter$IViewHolder_ViewBinding(LotteryResultHistoryAdapter.IViewHolder target, View source) {
        this.target = target;

        target.llToLotteryHistoryDetail = Utils.findRequiredViewAsType(source, R.id.ll_to_lottery_history_detail, "field 'llToLotteryHistoryDetail'", LinearLayout.class);
        target.tvLotteryResultStartTime = Utils.findRequiredViewAsType(source, R.id.tv_lottery_result_start_time, "field 'tvLotteryResultStartTime'", TextView.class);
        // Looked up as an ImageView, because the adapter sets its drawable on every bind.
        target.ivGoto = Utils.findRequiredViewAsType(source, R.id.iv_goto, "field 'ivGoto'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LotteryResultHistoryAdapter.IViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llToLotteryHistoryDetail = null;
        target.tvLotteryResultStartTime = null;
        target.ivGoto = null;
    }
}
