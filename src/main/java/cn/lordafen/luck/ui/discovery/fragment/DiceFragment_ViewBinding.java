package cn.lordafen.luck.ui.discovery.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Binds the dice count input, the grid and the start button. Unbind nulls all three, and a
 * repeated unbind throws IllegalStateException.
 */
public class DiceFragment_ViewBinding implements Unbinder {
  private DiceFragment target;

  @UiThread
  public DiceFragment_ViewBinding(DiceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, 2131296861, "field 'recyclerView'", RecyclerView.class);
    target.tvStartDice = Utils.findRequiredViewAsType(source, 2131297057, "field 'tvStartDice'", TextView.class);
    target.etDiceNum = Utils.findRequiredViewAsType(source, 2131296538, "field 'etDiceNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvStartDice = null;
    target.etDiceNum = null;
  }
}
