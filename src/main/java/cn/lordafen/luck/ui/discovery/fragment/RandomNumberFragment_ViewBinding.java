/*
 * Binds RandomNumberFragment's view fields to the views of its inflated layout and clears them
 * again. ButterKnife.bind creates it with the fragment and root view. The constructor looks each
 * view up by id and assigns it, and unbind sets the same fields back to null.
 */
package cn.lordafen.luck.ui.discovery.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class RandomNumberFragment_ViewBinding implements Unbinder {
  private RandomNumberFragment target;

  @UiThread
  public RandomNumberFragment_ViewBinding(RandomNumberFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is of another
    // type; the quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edRandomMin = Utils.findRequiredViewAsType(source, R.id.ed_random_min, "field 'edRandomMin'", EditText.class);
    target.edRandomMax = Utils.findRequiredViewAsType(source, R.id.ed_random_max, "field 'edRandomMax'", EditText.class);
    target.edRandomNum = Utils.findRequiredViewAsType(source, R.id.ed_random_num, "field 'edRandomNum'", EditText.class);
    target.cbRandomRepeat = Utils.findRequiredViewAsType(source, R.id.cb_random_repeat, "field 'cbRandomRepeat'", CheckBox.class);
    target.rgRandomOrder = Utils.findRequiredViewAsType(source, R.id.rg_random_order, "field 'rgRandomOrder'", RadioGroup.class);
    target.btnRandomStart = Utils.findRequiredViewAsType(source, R.id.btn_random_start, "field 'btnRandomStart'", Button.class);
  }

  @Override
  public void unbind() {
    RandomNumberFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.edRandomMin = null;
    target.edRandomMax = null;
    target.edRandomNum = null;
    target.cbRandomRepeat = null;
    target.rgRandomOrder = null;
    target.btnRandomStart = null;
  }
}
