/*
 * Binds the nine views of a turntable option row to the holder's fields, looking each one up by
 * resource id, and clears them again on unbind. The constructor fails at once if any view is
 * missing from the row or has a different type. unbind drops its own holder reference before
 * nulling every field, so a repeated call is caught by the null check and the fields are not
 * touched twice.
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

public class TurnTableOptionAdapter$IViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which marks the bindings as cleared.
   */
  private TurnTableOptionAdapter.IViewHolder target;

  @UiThread
  public TurnTableOptionAdapter$IViewHolder_ViewBinding(TurnTableOptionAdapter.IViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field name, so an error names the field whose view could not be found
    // or cast.
    target.ivDeleteTurntableOption = Utils.findRequiredViewAsType(source, R.id.iv_delete_turntable_option, "field 'ivDeleteTurntableOption'", ImageView.class);
    target.tvTurntableOptionName = Utils.findRequiredViewAsType(source, R.id.tv_turntable_option_name, "field 'tvTurntableOptionName'", TextView.class);
    target.tvTurntableOptionOptionCreateTimeOrIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_turntable_option_option_create_time_or_introduction, "field 'tvTurntableOptionOptionCreateTimeOrIntroduction'", TextView.class);
    target.ivTurntableOptionUpdate = Utils.findRequiredViewAsType(source, R.id.iv_turntable_option_update, "field 'ivTurntableOptionUpdate'", ImageView.class);
    target.llDeleteOption = Utils.findRequiredViewAsType(source, R.id.ll_delete_option, "field 'llDeleteOption'", LinearLayout.class);
    target.llDeleteX = Utils.findRequiredViewAsType(source, R.id.ll_delete_x, "field 'llDeleteX'", LinearLayout.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    target.tvOptionBackgroundColor = Utils.findRequiredViewAsType(source, R.id.tv_option_background_color, "field 'tvOptionBackgroundColor'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnTableOptionAdapter.IViewHolder target = this.target;
    // A second unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeleteTurntableOption = null;
    target.tvTurntableOptionName = null;
    target.tvTurntableOptionOptionCreateTimeOrIntroduction = null;
    target.ivTurntableOptionUpdate = null;
    target.llDeleteOption = null;
    target.llDeleteX = null;
    target.llUpdate = null;
    target.tvOptionBackgroundColor = null;
    target.tvStatus = null;
  }
}
