/*
 * Fills the dice fragment's grid, start button and count field from the root view. Each lookup
 * fails if its id is missing or the view has a different type. unbind nulls all three fields and
 * may run only once, because the target reference is cleared first.
 */
package cn.lordafen.luck.ui.discovery.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class DiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private DiceFragment target;

  @UiThread
  public DiceFragment_ViewBinding(DiceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvStartDice = Utils.findRequiredViewAsType(source, R.id.tv_start_dice, "field 'tvStartDice'", TextView.class);
    target.etDiceNum = Utils.findRequiredViewAsType(source, R.id.et_dice_num, "field 'etDiceNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiceFragment target = this.target;
    // Stops a repeated unbind with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvStartDice = null;
    target.etDiceNum = null;
  }
}
