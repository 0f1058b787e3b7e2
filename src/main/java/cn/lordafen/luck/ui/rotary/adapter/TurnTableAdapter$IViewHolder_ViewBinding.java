/*
 * Binds the eight views of a turntable list row to the holder's fields, looking each one up by
 * resource id, and clears them again on unbind. The constructor fails at once if any view is
 * missing from the row or has a different type. unbind first drops its own holder reference and
 * then nulls every field, so the holder no longer points at the row's views.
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

public class TurnTableAdapter$IViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, and unbind uses that to detect a second call.
   */
  private TurnTableAdapter.IViewHolder target;

  @UiThread
  public TurnTableAdapter$IViewHolder_ViewBinding(TurnTableAdapter.IViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the field name so that a failed lookup reports which field it was for.
    target.llDeleteX = Utils.findRequiredViewAsType(source, R.id.ll_delete_x, "field 'llDeleteX'", LinearLayout.class);
    target.llDeleteTurntable = Utils.findRequiredViewAsType(source, R.id.ll_delete_turntable, "field 'llDeleteTurntable'", LinearLayout.class);
    target.tvTurntableTitle = Utils.findRequiredViewAsType(source, R.id.tv_turntable_title, "field 'tvTurntableTitle'", TextView.class);
    target.tvTurntableOption = Utils.findRequiredViewAsType(source, R.id.tv_turntable_option, "field 'tvTurntableOption'", TextView.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    target.ivTurntableUpdate = Utils.findRequiredViewAsType(source, R.id.iv_turntable_update, "field 'ivTurntableUpdate'", ImageView.class);
    target.llToTurntable = Utils.findRequiredViewAsType(source, R.id.ll_to_turntable, "field 'llToTurntable'", LinearLayout.class);
    target.tvUseNow = Utils.findRequiredViewAsType(source, R.id.tv_use_now, "field 'tvUseNow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnTableAdapter.IViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDeleteX = null;
    target.llDeleteTurntable = null;
    target.tvTurntableTitle = null;
    target.tvTurntableOption = null;
    target.llUpdate = null;
    target.ivTurntableUpdate = null;
    target.llToTurntable = null;
    target.tvUseNow = null;
  }
}
