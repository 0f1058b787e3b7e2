package cn.lordafen.luck.ui.lottery.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.ViewFinder;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.lottery.view.RandomTextView;

/**
 * Fills the view fields of LotteryFragment from an inflated layout. Each field name, view id and
 * class here must agree with the fragment's declarations and with the layout, or the lookup for
 * that field fails.
 */
public class LotteryFragment_ViewBinding implements Unbinder {
  private LotteryFragment lotteryFragment;

  /**
   * Annotated for the UI thread, so construct it only there, once the layout has been inflated.
   */
  @UiThread
  public LotteryFragment_ViewBinding(LotteryFragment lotteryFragment, View source) {
    this.lotteryFragment = lotteryFragment;
    lotteryFragment.tvLotteryName = ViewFinder.findViewAsType(source, R.id.tv_lottery_name, "field 'tvLotteryName'", TextView.class);
    lotteryFragment.llLotteryNameEdit = ViewFinder.findViewAsType(source, R.id.ll_lottery_name_edit, "field 'llLotteryNameEdit'", LinearLayout.class);
    lotteryFragment.tvLotteryPrizeNum = ViewFinder.findViewAsType(source, R.id.tv_lottery_prize_num, "field 'tvLotteryPrizeNum'", TextView.class);
    lotteryFragment.llLotteryPrizeEdit = ViewFinder.findViewAsType(source, R.id.ll_lottery_prize_edit, "field 'llLotteryPrizeEdit'", LinearLayout.class);
    lotteryFragment.tvLotteryPeopleNum = ViewFinder.findViewAsType(source, R.id.tv_lottery_people_num, "field 'tvLotteryPeopleNum'", TextView.class);
    lotteryFragment.llLotteryPeopleEdit = ViewFinder.findViewAsType(source, R.id.ll_lottery_people_edit, "field 'llLotteryPeopleEdit'", LinearLayout.class);
    lotteryFragment.tvRandomPrize = ViewFinder.findViewAsType(source, R.id.tv_random_prize, "field 'tvRandomPrize'", RandomTextView.class);
    lotteryFragment.tvRandomPeople = ViewFinder.findViewAsType(source, R.id.tv_random_people, "field 'tvRandomPeople'", RandomTextView.class);
    lotteryFragment.tvStartLottery = ViewFinder.findViewAsType(source, R.id.tv_start_lottery, "field 'tvStartLottery'", TextView.class);
    lotteryFragment.recyclerView = ViewFinder.findViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    lotteryFragment.llLotteryReset = ViewFinder.findViewAsType(source, R.id.ll_lottery_reset, "field 'llLotteryReset'", LinearLayout.class);
    // These two field names say "copy" while their ids say "edit". The id decides which view each
    // field gets, so keep the pairs matched by id when renaming.
    lotteryFragment.llToCopyRemainingPrizeString = ViewFinder.findViewAsType(source, R.id.ll_to_edit_remaining_prize, "field 'llToCopyRemainingPrizeString'", LinearLayout.class);
    lotteryFragment.llToCopyRemainingPeopleString = ViewFinder.findViewAsType(source, R.id.ll_to_edit_remaining_people, "field 'llToCopyRemainingPeopleString'", LinearLayout.class);
    lotteryFragment.llEditLotteryName = ViewFinder.findViewAsType(source, R.id.ll_edit_lottery_name, "field 'llEditLotteryName'", LinearLayout.class);
    lotteryFragment.llEditLotteryPrize = ViewFinder.findViewAsType(source, R.id.ll_edit_lottery_prize, "field 'llEditLotteryPrize'", LinearLayout.class);
    lotteryFragment.llEditLotteryPeople = ViewFinder.findViewAsType(source, R.id.ll_edit_lottery_people, "field 'llEditLotteryPeople'", LinearLayout.class);
    lotteryFragment.llCopyRemainingPrizeString = ViewFinder.findViewAsType(source, R.id.ll_copy_remaining_prize_string, "field 'llCopyRemainingPrizeString'", LinearLayout.class);
    lotteryFragment.llCopyRemainingPeopleString = ViewFinder.findViewAsType(source, R.id.ll_copy_remaining_people_string, "field 'llCopyRemainingPeopleString'", LinearLayout.class);
  }
}
