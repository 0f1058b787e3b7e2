/*
 * Wires a DialogLotteryPrizeAdapter row holder to its prize-name text, prize-count text and a
 * LinearLayout, looking each up as a required view in the row; unbind nulls all three and can run
 * only once per binding.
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

public class DialogLotteryPrizeAdapter$IViewHolder_ViewBinding implements Unbinder {
  private DialogLotteryPrizeAdapter.IViewHolder target;

  @UiThread
  public DialogLotteryPrizeAdapter$IViewHolder_ViewBinding(DialogLotteryPrizeAdapter.IViewHolder target,
      View source) {
    this.target = target;

    target.tvLotteryPrizeName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_prize_name, "field 'tvLotteryPrizeName'", TextView.class);
    target.tvLotteryPrizeNum = Utils.findRequiredViewAsType(source, R.id.tv_lottery_prize_num, "field 'tvLotteryPrizeNum'", TextView.class);
    target.llTwiceParent = Utils.findRequiredViewAsType(source, R.id.ll_twice_parent, "field 'llTwiceParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogLotteryPrizeAdapter.IViewHolder target = this.target;
    // The first unbind clears target, so any second call throws here rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLotteryPrizeName = null;
    target.tvLotteryPrizeNum = null;
    target.llTwiceParent = null;
  }
}
