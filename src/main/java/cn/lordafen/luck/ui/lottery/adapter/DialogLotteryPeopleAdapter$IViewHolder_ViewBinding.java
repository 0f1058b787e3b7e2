package cn.lordafen.luck.ui.lottery.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.c_2;

import cn.lordafen.luck.R;

/**
 * Pairs the holder field with R.id.tv_lottery_people_name. Renaming the field or the id means
 * changing this line too.
 */
public class DialogLotteryPeopleAdapter$IViewHolder_ViewBinding implements Unbinder {
  private DialogLotteryPeopleAdapter.IViewHolder target;

  @UiThread
  public DialogLotteryPeopleAdapter$IViewHolder_ViewBinding(DialogLotteryPeopleAdapter.IViewHolder target,
      View source) {
    this.target = target;

    target.tvLotteryPeopleName = c_2.c(source, R.id.tv_lottery_people_name, "field 'tvLotteryPeopleName'", TextView.class);
  }
}
