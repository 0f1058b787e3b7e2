/*
 * Wires a LotteryAdapter row holder to the text and container views of a lottery row, looking each
 * up as a required view by id and assigning it to the matching holder field. unbind reverses this
 * by nulling every field, and it may run only once per binding.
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

public class LotteryAdapter$IViewHolder_ViewBinding implements Unbinder {
  private LotteryAdapter.IViewHolder target;

  @UiThread
  public LotteryAdapter$IViewHolder_ViewBinding(LotteryAdapter.IViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class,
    // and the quoted field name appears in the error message.
    target.llDeleteX = Utils.findRequiredViewAsType(source, R.id.ll_delete_x, "field 'llDeleteX'", LinearLayout.class);
    target.llDeleteLottery = Utils.findRequiredViewAsType(source, R.id.ll_delete_lottery, "field 'llDeleteLottery'", LinearLayout.class);
    target.tvLotteryName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_name, "field 'tvLotteryName'", TextView.class);
    target.tvLotteryUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_lottery_update_time, "field 'tvLotteryUpdateTime'", TextView.class);
    target.tvLotteryPrizesString = Utils.findRequiredViewAsType(source, R.id.tv_lottery_prizes_string, "field 'tvLotteryPrizesString'", TextView.class);
    target.tvLotteryPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_lottery_people_num, "field 'tvLotteryPeopleNum'", TextView.class);
    target.llToLotteryDetail = Utils.findRequiredViewAsType(source, R.id.ll_to_lottery_detail, "field 'llToLotteryDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryAdapter.IViewHolder target = this.target;
    // A second unbind hits this check because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDeleteX = null;
    target.llDeleteLottery = null;
    target.tvLotteryName = null;
    target.tvLotteryUpdateTime = null;
    target.tvLotteryPrizesString = null;
    target.tvLotteryPeopleNum = null;
    target.llToLotteryDetail = null;
  }
}
