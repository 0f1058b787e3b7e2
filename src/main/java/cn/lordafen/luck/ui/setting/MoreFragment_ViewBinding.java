/*
 * ButterKnife binder for MoreFragment: the constructor looks up the purchase member, feedback,
 * account and about cells under source. It fills the three cell fields, attaches debounced
 * listeners to all four cells and resolves toolbarTextColor from resources. unbind detaches those
 * listeners and clears the view fields, and it can run once per binder.
 */
package cn.lordafen.luck.ui.setting;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cellapp.kkcore.view.KKListViewCell;

import cn.lordafen.luck.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  private View feedbackCellView;

  private View aboutCellView;

  private View accountCellView;

  private View purchaseMemberCellView;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // The description identifies the field and the handler in the failure Utils raises when the
    // view cannot be found or cast.
    view = Utils.findRequiredView(source, R.id.purchaseMemberCell, "field 'purchaseMemberCell' and method 'didMemberCellClicked'");
    target.purchaseMemberCell = Utils.castView(view, R.id.purchaseMemberCell, "field 'purchaseMemberCell'", KKListViewCell.class);
    purchaseMemberCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didMemberCellClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackCell, "field 'feedbackCell' and method 'didFeedbackCellClicked'");
    target.feedbackCell = Utils.castView(view, R.id.feedbackCell, "field 'feedbackCell'", KKListViewCell.class);
    feedbackCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didFeedbackCellClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.accountCell, "field 'accountCell' and method 'didAccountCellClicked'");
    target.accountCell = Utils.castView(view, R.id.accountCell, "field 'accountCell'", KKListViewCell.class);
    accountCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didAccountCellClicked();
      }
    });
    // aboutCell has a handler but no fragment field, so only the listener's view reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.aboutCell, "method 'didAboutCellClicked'");
    aboutCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didAboutCellClicked();
      }
    });
    Context context = source.getContext();
    // The color is read with the source view's context at bind time and copied into an int field.
    target.toolbarTextColor = ContextCompat.getColor(context, R.color.appBarBackgroundColor);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // toolbarTextColor is a primitive and is left as bound; only view references and listeners are
    // cleared.
    target.purchaseMemberCell = null;
    target.feedbackCell = null;
    target.accountCell = null;

    purchaseMemberCellView.setOnClickListener(null);
    purchaseMemberCellView = null;
    feedbackCellView.setOnClickListener(null);
    feedbackCellView = null;
    accountCellView.setOnClickListener(null);
    accountCellView = null;
    aboutCellView.setOnClickListener(null);
    aboutCellView = null;
  }
}
