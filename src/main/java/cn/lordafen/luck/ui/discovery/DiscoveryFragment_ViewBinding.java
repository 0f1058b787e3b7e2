/*
 * Fills the discovery fragment's view fields from a root view and clears them again on unbind. The
 * constructor looks up each id under source, failing if a view is missing or has the wrong type,
 * and resolves the toolbar text color once through that view's context. unbind may run only once,
 * because it drops the target reference before clearing the fields.
 */
package cn.lordafen.luck.ui.discovery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private DiscoveryFragment target;

  @UiThread
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.viewFlipper1 = Utils.findRequiredViewAsType(source, R.id.viewFlipper1, "field 'viewFlipper1'", ViewFlipper.class);
    target.llToCoin = Utils.findRequiredViewAsType(source, R.id.ll_to_coin, "field 'llToCoin'", LinearLayout.class);
    target.llToFingerGuess = Utils.findRequiredViewAsType(source, R.id.ll_to_finger_guess, "field 'llToFingerGuess'", LinearLayout.class);
    target.llToDice = Utils.findRequiredViewAsType(source, R.id.ll_to_dice, "field 'llToDice'", LinearLayout.class);
    target.llToRandomNum = Utils.findRequiredViewAsType(source, R.id.ll_to_random_num, "field 'llToRandomNum'", LinearLayout.class);
    // The color is an int copied at bind time, so unbind below leaves it as it is.
    target.toolbarTextColor = ContextCompat.getColor(source.getContext(), R.color.toolbarTextColor);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFlipper = null;
    target.viewFlipper1 = null;
    target.llToCoin = null;
    target.llToFingerGuess = null;
    target.llToDice = null;
    target.llToRandomNum = null;
  }
}
