/*
 * Attaches LotteryPeopleUpdateFragment's five view fields to views found by id in the inflated
 * layout, and nulls them on unbind. Because ButterKnife's findRequiredViewAsType throws, a missing
 * or mistyped view fails when the binding is built.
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
 * Keeps a reference to the fragment only until unbind, so that its view fields can be cleared;
 * null means the binding is already released.
 */
public class LotteryPeopleUpdateFragment_ViewBinding implements Unbinder {
  private LotteryPeopleUpdateFragment lotteryPeopleUpdateFragment;

  @UiThread
  public LotteryPeopleUpdateFragment_ViewBinding(
      LotteryPeopleUpdateFragment lotteryPeopleUpdateFragment, View source) {
    this.lotteryPeopleUpdateFragment = lotteryPeopleUpdateFragment;
    // The quoted text names the field in the exception when this lookup fails.
    lotteryPeopleUpdateFragment.etLotteryPeopleName = Utils.findRequiredViewAsType(source, R.id.et_lottery_people_name, "field 'etLotteryPeopleName'", EditText.class);
    lotteryPeopleUpdateFragment.tvAddPeople = Utils.findRequiredViewAsType(source, R.id.tv_add_people, "field 'tvAddPeople'", TextView.class);
    lotteryPeopleUpdateFragment.tvAddFromClipboard = Utils.findRequiredViewAsType(source, R.id.tv_add_from_clipboard, "field 'tvAddFromClipboard'", TextView.class);
    lotteryPeopleUpdateFragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    lotteryPeopleUpdateFragment.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryPeopleUpdateFragment lotteryPeopleUpdateFragment = this.lotteryPeopleUpdateFragment;
    // Calling unbind twice on the same binding throws here, since the target was cleared by the
    // first call.
    if (lotteryPeopleUpdateFragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.lotteryPeopleUpdateFragment = null;

    // The same five fields bound in the constructor are nulled here, so the fragment keeps no
    // views once its view is destroyed.
    lotteryPeopleUpdateFragment.etLotteryPeopleName = null;
    lotteryPeopleUpdateFragment.tvAddPeople = null;
    lotteryPeopleUpdateFragment.tvAddFromClipboard = null;
    lotteryPeopleUpdateFragment.recyclerView = null;
    lotteryPeopleUpdateFragment.tvOrderInfo = null;
  }
}
