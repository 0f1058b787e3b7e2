/*
 * Wires a DialogLotteryPeopleAdapter row holder to its name TextView: the constructor looks up
 * that required view in the row and assigns it to the holder, and unbind nulls the field again, so
 * binding must come first and unbind may run only once.
 */
package cn.lordafen.luck.ui.lottery.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class DialogLotteryPeopleAdapter$IViewHolder_ViewBinding implements Unbinder {
  private DialogLotteryPeopleAdapter.IViewHolder target;

  @UiThread
  public DialogLotteryPeopleAdapter$IViewHolder_ViewBinding(DialogLotteryPeopleAdapter.IViewHolder target,
      View source) {
    this.target = target;

    target.tvLotteryPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_people_name, "field 'tvLotteryPeopleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogLotteryPeopleAdapter.IViewHolder target = this.target;
    // The first unbind clears target below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLotteryPeopleName = null;
  }
}
