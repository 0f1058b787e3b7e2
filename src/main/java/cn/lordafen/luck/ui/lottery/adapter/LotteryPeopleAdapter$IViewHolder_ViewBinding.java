/*
 * Wires a LotteryPeopleAdapter row holder to the person-name text and the delete and rename
 * containers, looking each up as a required view in the row; unbind nulls the three fields and may
 * run only once.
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

public class LotteryPeopleAdapter$IViewHolder_ViewBinding implements Unbinder {
  private LotteryPeopleAdapter.IViewHolder target;

  @UiThread
  public LotteryPeopleAdapter$IViewHolder_ViewBinding(LotteryPeopleAdapter.IViewHolder target,
      View source) {
    this.target = target;

    // A row layout that lacks any of these ids fails here, when the holder is created, not later
    // at bind time.
    target.llDeleteLotteryPeople = Utils.findRequiredViewAsType(source, R.id.ll_delete_lottery_people, "field 'llDeleteLotteryPeople'", LinearLayout.class);
    target.tvLotteryPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_people_name, "field 'tvLotteryPeopleName'", TextView.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryPeopleAdapter.IViewHolder target = this.target;
    // target is nulled just below, so a repeated unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDeleteLotteryPeople = null;
    target.tvLotteryPeopleName = null;
    target.llUpdate = null;
  }
}
