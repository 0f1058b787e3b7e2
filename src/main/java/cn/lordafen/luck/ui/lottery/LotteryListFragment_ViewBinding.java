/*
 * Fills LotteryListFragment's bound fields from its root view: the two required views and a color
 * from resources. unbind nulls the two views and detaches the target, so a second unbind throws
 * IllegalStateException. The color field is left as it is.
 */
package cn.lordafen.luck.ui.lottery;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class LotteryListFragment_ViewBinding implements Unbinder {
  private LotteryListFragment target;

  @UiThread
  public LotteryListFragment_ViewBinding(LotteryListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    Context context = source.getContext();
    // The color is resolved once, from the source view's context, at bind time.
    target.toolbarTextColor = ContextCompat.getColor(context, R.color.toolbarTextColor);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryListFragment target = this.target;
    // The target is detached before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvInfo = null;
  }
}
