/*
 * Binds the single dice image field of a dice adapter view holder. The constructor requires an
 * ImageView with the dice id under the item view. unbind clears that field and may run only once.
 */
package cn.lordafen.luck.ui.discovery.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class DiceAdapter$IViewHolder_ViewBinding implements Unbinder {
  private DiceAdapter.IViewHolder target;

  @UiThread
  public DiceAdapter$IViewHolder_ViewBinding(DiceAdapter.IViewHolder target, View source) {
    this.target = target;

    target.ivDice = Utils.findRequiredViewAsType(source, R.id.iv_dice, "field 'ivDice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiceAdapter.IViewHolder target = this.target;
    // target is set to null below, so a repeated unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDice = null;
  }
}
