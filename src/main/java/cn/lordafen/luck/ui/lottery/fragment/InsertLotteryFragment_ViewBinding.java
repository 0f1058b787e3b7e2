/*
 * Binds InsertLotteryFragment's views with ButterKnife: the constructor looks up each of the six
 * views by id in the given root and assigns it to the matching fragment field, and unbind sets
 * those fields back to null. It holds the fragment only until unbind, which may run once; a second
 * call throws.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class InsertLotteryFragment_ViewBinding implements Unbinder {
  private InsertLotteryFragment target;

  @UiThread
  public InsertLotteryFragment_ViewBinding(InsertLotteryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, quoting
    // the field name in the message.
    target.etLotteryName = Utils.findRequiredViewAsType(source, R.id.et_lottery_name, "field 'etLotteryName'", EditText.class);
    target.llToEditLotteryPrize = Utils.findRequiredViewAsType(source, R.id.ll_to_edit_lottery_prize, "field 'llToEditLotteryPrize'", LinearLayout.class);
    target.llToEditLotteryPeople = Utils.findRequiredViewAsType(source, R.id.ll_to_edit_lottery_people, "field 'llToEditLotteryPeople'", LinearLayout.class);
    target.tvLotteryPrizeNum = Utils.findRequiredViewAsType(source, R.id.tv_lottery_prize_num, "field 'tvLotteryPrizeNum'", TextView.class);
    target.tvLotteryPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_lottery_people_num, "field 'tvLotteryPeopleNum'", TextView.class);
    target.tvLotterySave = Utils.findRequiredViewAsType(source, R.id.tv_lottery_save, "field 'tvLotterySave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsertLotteryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind fails the null check above.
    this.target = null;

    // Nulling the fields stops the fragment from keeping references to views that no longer exist.
    target.etLotteryName = null;
    target.llToEditLotteryPrize = null;
    target.llToEditLotteryPeople = null;
    target.tvLotteryPrizeNum = null;
    target.tvLotteryPeopleNum = null;
    target.tvLotterySave = null;
  }
}
