/*
 * Connects the fragment's five @BindView fields to views in an inflated layout and clears them
 * again. The constructor looks up each id in the source view and casts the result to the field's
 * type, passing a description that names the field. unbind sets those fields back to null and
 * throws IllegalStateException if it is called a second time.
 */
package cn.lordafen.luck.ui.rotary.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TurnTableOptionFragment_ViewBinding implements Unbinder {
  private TurnTableOptionFragment target;

  @UiThread
  public TurnTableOptionFragment_ViewBinding(TurnTableOptionFragment target, View source) {
    this.target = target;

    target.tvTurntableTitle = Utils.findRequiredViewAsType(source, R.id.tv_turntable_title, "field 'tvTurntableTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnTableOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a second unbind hits the check above
    // and throws.
    this.target = null;

    target.tvTurntableTitle = null;
    target.recyclerView = null;
    target.fabAdd = null;
    target.llUpdate = null;
    target.tvInfo = null;
  }
}
