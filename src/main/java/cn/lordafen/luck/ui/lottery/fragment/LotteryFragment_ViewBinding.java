/*
 * Attaches LotteryFragment's eighteen view fields to views found by id under a given root view,
 * and detaches them again. The constructor looks up each view and casts it to the field's type.
 * Because ButterKnife's findRequiredViewAsType throws when an id is absent, a layout without one
 * of these views fails at construction instead of leaving a null field. unbind then nulls the same
 * fields and can run only once per binding.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.lottery.view.RandomTextView;

/**
 * Holds the bound fragment only so that unbind can reach its fields later; a null target means the
 * binding has already been released.
 */
public class LotteryFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so it also serves as the "still
   * bound" flag.
   */
  private LotteryFragment lotteryFragment;

  /**
   * Must run on the UI thread after the fragment's layout is inflated, because every lookup
   * searches the source view tree.
   */
  @UiThread
  public LotteryFragment_ViewBinding(LotteryFragment lotteryFragment, View source) {
    this.lotteryFragment = lotteryFragment;
    // The quoted field text is used only in the error message when the view is missing or has the
    // wrong type.
    lotteryFragment.tvLotteryName = Utils.findRequiredViewAsType(source, R.id.tv_lottery_name, "field 'tvLotteryName'", TextView.class);
    lotteryFragment.llLotteryNameEdit = Utils.findRequiredViewAsType(source, R.id.ll_lottery_name_edit, "field 'llLotteryNameEdit'", LinearLayout.class);
    lotteryFragment.tvLotteryPrizeNum = Utils.findRequiredViewAsType(source, R.id.tv_lottery_prize_num, "field 'tvLotteryPrizeNum'", TextView.class);
    lotteryFragment.llLotteryPrizeEdit = Utils.findRequiredViewAsType(source, R.id.ll_lottery_prize_edit, "field 'llLotteryPrizeEdit'", LinearLayout.class);
    lotteryFragment.tvLotteryPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_lottery_people_num, "field 'tvLotteryPeopleNum'", TextView.class);
    lotteryFragment.llLotteryPeopleEdit = Utils.findRequiredViewAsType(source, R.id.ll_lottery_people_edit, "field 'llLotteryPeopleEdit'", LinearLayout.class);
    // Both random displays use the project's RandomTextView, so the cast here fails if the layout
    // declares a plain TextView under these ids.
    lotteryFragment.tvRandomPrize = Utils.findRequiredViewAsType(source, R.id.tv_random_prize, "field 'tvRandomPrize'", RandomTextView.class);
    lotteryFragment.tvRandomPeople = Utils.findRequiredViewAsType(source, R.id.tv_random_people, "field 'tvRandomPeople'", RandomTextView.class);
    lotteryFragment.tvStartLottery = Utils.findRequiredViewAsType(source, R.id.tv_start_lottery, "field 'tvStartLottery'", TextView.class);
    lotteryFragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    lotteryFragment.llLotteryReset = Utils.findRequiredViewAsType(source, R.id.ll_lottery_reset, "field 'llLotteryReset'", LinearLayout.class);
    lotteryFragment.llToCopyRemainingPrizeString = Utils.findRequiredViewAsType(source, R.id.ll_to_copy_remaining_prize_string, "field 'llToCopyRemainingPrizeString'", LinearLayout.class);
    lotteryFragment.llToCopyRemainingPeopleString = Utils.findRequiredViewAsType(source, R.id.ll_to_copy_remaining_people_string, "field 'llToCopyRemainingPeopleString'", LinearLayout.class);
    lotteryFragment.llEditLotteryName = Utils.findRequiredViewAsType(source, R.id.ll_edit_lottery_name, "field 'llEditLotteryName'", LinearLayout.class);
    lotteryFragment.llEditLotteryPrize = Utils.findRequiredViewAsType(source, R.id.ll_edit_lottery_prize, "field 'llEditLotteryPrize'", LinearLayout.class);
    lotteryFragment.llEditLotteryPeople = Utils.findRequiredViewAsType(source, R.id.ll_edit_lottery_people, "field 'llEditLotteryPeople'", LinearLayout.class);
    lotteryFragment.llCopyRemainingPrizeString = Utils.findRequiredViewAsType(source, R.id.ll_copy_remaining_prize_string, "field 'llCopyRemainingPrizeString'", LinearLayout.class);
    lotteryFragment.llCopyRemainingPeopleString = Utils.findRequiredViewAsType(source, R.id.ll_copy_remaining_people_string, "field 'llCopyRemainingPeopleString'", LinearLayout.class);
  }

  /**
   * Releases the view references so the views can be collected while the fragment object lives on;
   * a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    LotteryFragment lotteryFragment = this.lotteryFragment;
    if (lotteryFragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated unbind hits the guard
    // above instead of nulling twice.
    this.lotteryFragment = null;

    // Each field bound in the constructor is nulled here; a field added there also needs a
    // matching line here.
    lotteryFragment.tvLotteryName = null;
    lotteryFragment.llLotteryNameEdit = null;
    lotteryFragment.tvLotteryPrizeNum = null;
    lotteryFragment.llLotteryPrizeEdit = null;
    lotteryFragment.tvLotteryPeopleNum = null;
    lotteryFragment.llLotteryPeopleEdit = null;
    lotteryFragment.tvRandomPrize = null;
    lotteryFragment.tvRandomPeople = null;
    lotteryFragment.tvStartLottery = null;
    lotteryFragment.recyclerView = null;
    lotteryFragment.llLotteryReset = null;
    lotteryFragment.llToCopyRemainingPrizeString = null;
    lotteryFragment.llToCopyRemainingPeopleString = null;
    lotteryFragment.llEditLotteryName = null;
    lotteryFragment.llEditLotteryPrize = null;
    lotteryFragment.llEditLotteryPeople = null;
    lotteryFragment.llCopyRemainingPrizeString = null;
    lotteryFragment.llCopyRemainingPeopleString = null;
  }
}
