/*
 * Binds the text field of a random-number adapter view holder. The constructor requires a TextView
 * with the number id under the item view. unbind nulls that field and may run only once, because
 * it clears the target first.
 */
package cn.lordafen.luck.ui.discovery.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class RandomNumAdapter$IViewHolder_ViewBinding implements Unbinder {
  private RandomNumAdapter.IViewHolder target;

  @UiThread
  public RandomNumAdapter$IViewHolder_ViewBinding(RandomNumAdapter.IViewHolder target,
      View source) {
    this.target = target;

    target.tvRandomNum = Utils.findRequiredViewAsType(source, R.id.tv_random_num, "field 'tvRandomNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomNumAdapter.IViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, target is null, so any later unbind call throws at the check above.
    this.target = null;

    target.tvRandomNum = null;
  }
}
