package cn.lordafen.luck.ui.lottery.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.c_2;

import cn.lordafen.luck.R;

public class LotteryAdapter$IViewHolder_ViewBinding implements Unbinder {
  private LotteryAdapter.IViewHolder target;

  @UiThread
  public LotteryAdapter$IViewHolder_ViewBinding(LotteryAdapter.IViewHolder target, View source) {
    this.target = target;

    target.llDeleteX = c_2.c(source, R.id.ll_delete_x, "field 'llDeleteX'", LinearLayout.class);
    target.llDeleteLottery = c_2.c(source, R.id.ll_delete_lottery, "field 'llDeleteLottery'", LinearLayout.class);
    target.tvLotteryName = c_2.c(source, R.id.tv_lottery_name, "field 'tvLotteryName'", TextView.class);
    target.tvLotteryUpdateTime = c_2.c(source, R.id.tv_lottery_update_time, "field 'tvLotteryUpdateTime'", TextView.class);
    target.tvLotteryPrizesString = c_2.c(source, R.id.tv_lottery_prizes_string, "field 'tvLotteryPrizesString'", TextView.class);
    target.tvLotteryPeopleNum = c_2.c(source, R.id.tv_lottery_people_num, "field 'tvLotteryPeopleNum'", TextView.class);
    target.llToLotteryDetail = c_2.c(source, R.id.ll_to_lottery_detail, "field 'llToLotteryDetail'", LinearLayout.class);
  }
}
