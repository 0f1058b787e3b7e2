/*
 * Attaches LotteryPeopleFragment's five view fields to views found by id under the inflated
 * layout, and nulls them again on unbind. A missing id or a wrong view type fails at construction,
 * because ButterKnife's findRequiredViewAsType throws.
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

/**
 * Keeps the target fragment only until unbind; a null target marks the binding as released.
 */
public class LotteryPeopleFragment_ViewBinding implements Unbinder {
  private LotteryPeopleFragment lotteryPeopleFragment;

  @UiThread
  public LotteryPeopleFragment_ViewBinding(LotteryPeopleFragment lotteryPeopleFragment,
      View source) {
    this.lotteryPeopleFragment = lotteryPeopleFragment;
    // The quoted field text appears only in the exception raised when the view cannot be found or
    // cast.
    lotteryPeopleFragment.etLotteryPeopleName = Utils.findRequiredViewAsType(source, R.id.et_lottery_people_name, "field 'etLotteryPeopleName'", EditText.class);
    lotteryPeopleFragment.tvAddFromClipboard = Utils.findRequiredViewAsType(source, R.id.tv_add_from_clipboard, "field 'tvAddFromClipboard'", TextView.class);
    lotteryPeopleFragment.tvAddPeople = Utils.findRequiredViewAsType(source, R.id.tv_add_people, "field 'tvAddPeople'", TextView.class);
    lotteryPeopleFragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    lotteryPeopleFragment.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryPeopleFragment lotteryPeopleFragment = this.lotteryPeopleFragment;
    // A second unbind on the same binding reaches this guard and throws instead of silently doing
    // nothing.
    if (lotteryPeopleFragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.lotteryPeopleFragment = null;

    // Must list the same fields as the constructor, so the fragment holds no view references after
    // its view is destroyed.
    lotteryPeopleFragment.etLotteryPeopleName = null;
    lotteryPeopleFragment.tvAddFromClipboard = null;
    lotteryPeopleFragment.tvAddPeople = null;
    lotteryPeopleFragment.recyclerView = null;
    lotteryPeopleFragment.tvOrderInfo = null;
  }
}
