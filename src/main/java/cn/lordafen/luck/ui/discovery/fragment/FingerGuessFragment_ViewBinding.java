/*
 * Fills the finger-guess fragment's image and start button from the root view. Each lookup fails
 * if its id is missing or the view has the wrong type. unbind nulls both fields and may run only
 * once, because the target is cleared first.
 */
package cn.lordafen.luck.ui.discovery.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class FingerGuessFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were cleared.
   */
  private FingerGuessFragment target;

  @UiThread
  public FingerGuessFragment_ViewBinding(FingerGuessFragment target, View source) {
    this.target = target;

    target.ivFingerGuess = Utils.findRequiredViewAsType(source, R.id.iv_finger_guess, "field 'ivFingerGuess'", ImageView.class);
    target.tvStartFingerGuess = Utils.findRequiredViewAsType(source, R.id.tv_start_finger_guess, "field 'tvStartFingerGuess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerGuessFragment target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFingerGuess = null;
    target.tvStartFingerGuess = null;
  }
}
