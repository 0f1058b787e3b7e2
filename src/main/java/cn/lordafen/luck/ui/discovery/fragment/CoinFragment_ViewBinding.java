/*
 * Fills the coin fragment's toss view and its two counter labels from the root view. Each lookup
 * fails if the id is missing or the view has the wrong type. unbind nulls the same three fields
 * and may run only once, because the target reference is cleared first.
 */
package cn.lordafen.luck.ui.discovery.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.discovery.view.TossImageView;

public class CoinFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the fields were already cleared.
   */
  private CoinFragment target;

  @UiThread
  public CoinFragment_ViewBinding(CoinFragment target, View source) {
    this.target = target;

    target.tossImageView = Utils.findRequiredViewAsType(source, R.id.toss_image_view, "field 'tossImageView'", TossImageView.class);
    target.tvCoinFrontCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_front_count, "field 'tvCoinFrontCount'", TextView.class);
    target.tvCoinReverseCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_reverse_count, "field 'tvCoinReverseCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinFragment target = this.target;
    // Prevents a second clear of fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tossImageView = null;
    target.tvCoinFrontCount = null;
    target.tvCoinReverseCount = null;
  }
}
