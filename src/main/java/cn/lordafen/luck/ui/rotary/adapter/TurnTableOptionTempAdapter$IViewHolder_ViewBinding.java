/*
 * Binds the seven views of an editable option row to the holder's fields, looking each one up by
 * resource id, and clears them again on unbind. The constructor fails at once if any view is
 * missing or has a different type. unbind drops its own holder reference before nulling the
 * fields, so a repeated call hits the null check and throws instead of running again.
 */
package cn.lordafen.luck.ui.rotary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class TurnTableOptionTempAdapter$IViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null once unbind has run.
   */
  private TurnTableOptionTempAdapter.IViewHolder target;

  @UiThread
  public TurnTableOptionTempAdapter$IViewHolder_ViewBinding(TurnTableOptionTempAdapter.IViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field name, so a failure names the field that could not be bound.
    target.llDeleteOption = Utils.findRequiredViewAsType(source, R.id.ll_delete_option, "field 'llDeleteOption'", LinearLayout.class);
    target.tvTurntableOptionName = Utils.findRequiredViewAsType(source, R.id.tv_turntable_option_name, "field 'tvTurntableOptionName'", TextView.class);
    target.tvOptionWeight = Utils.findRequiredViewAsType(source, R.id.tv_option_weight, "field 'tvOptionWeight'", TextView.class);
    target.llEditIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_edit_introduction, "field 'llEditIntroduction'", LinearLayout.class);
    target.llEditColor = Utils.findRequiredViewAsType(source, R.id.ll_edit_color, "field 'llEditColor'", LinearLayout.class);
    target.tvOptionIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_option_introduction, "field 'tvOptionIntroduction'", TextView.class);
    target.ivOptionColor = Utils.findRequiredViewAsType(source, R.id.iv_option_color, "field 'ivOptionColor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnTableOptionTempAdapter.IViewHolder target = this.target;
    // A second unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDeleteOption = null;
    target.tvTurntableOptionName = null;
    target.tvOptionWeight = null;
    target.llEditIntroduction = null;
    target.llEditColor = null;
    target.tvOptionIntroduction = null;
    target.ivOptionColor = null;
  }
}
