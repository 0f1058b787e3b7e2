/*
 * Fills the prize name and people name text views of a result row holder from its item view and
 * clears them on unbind. Each lookup throws when a view id is missing or has another type, and
 * unbind throws IllegalStateException if called after the target was already cleared.
 */
package cn.lordafen.luck.ui.lottery.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class LotteryResultAdapter$IViewHolder_ViewBinding implements Unbinder {
    private LotteryResultAdapter.IViewHolder target;

    @UiThread
    public LotteryResultAdapter$IViewHolder_ViewBinding(LotteryResultAdapter.IViewHolder target, View source) {
        this.target = target;

        target.tvLotteryPrizeName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_prize_name, "field 'tvLotteryPrizeName'", TextView.class);
        target.tvLotteryPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_people_name, "field 'tvLotteryPeopleName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LotteryResultAdapter.IViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind hit the guard above.
        this.target = null;

        target.tvLotteryPrizeName = null;
        target.tvLotteryPeopleName = null;
    }
}
