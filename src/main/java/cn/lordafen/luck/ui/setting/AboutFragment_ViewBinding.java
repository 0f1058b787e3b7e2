package cn.lordafen.luck.ui.setting;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cellapp.kkcore.view.KKListViewCell;

import cn.lordafen.luck.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View userAgreementCellView;

  private View rateCellView;

  private View privacyCellView;

  private View versionCellView;

  private View shareAppCellView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method in the failure Utils reports if the view is
    // missing from source or cannot be cast.
    view = Utils.findRequiredView(source, R.id.versionCell, "field 'versionCell' and method 'didVersionCellClicked'");
    target.versionCell = Utils.castView(view, R.id.versionCell, "field 'versionCell'", KKListViewCell.class);
    versionCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didVersionCellClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareAppCell, "field 'shareAppCell' and method 'didShareCellClicked'");
    target.shareAppCell = Utils.castView(view, R.id.shareAppCell, "field 'shareAppCell'", KKListViewCell.class);
    shareAppCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didShareCellClicked();
      }
    });
    // Found and cast in one call because no click handler is tied to this panel.
    target.copyrightPanel = Utils.findRequiredViewAsType(source, R.id.copyrightPanel, "field 'copyrightPanel'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.rateCell, "method 'didRateCellClicked'");
    rateCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didRateCellClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyCell, "method 'didPrivacyCellClicked'");
    privacyCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didPrivacyCellClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.userAgreementCell, "method 'didUserAgreementCellClicked'");
    userAgreementCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didUserAgreementCellClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // target is cleared first, so a second unbind hits this check and throws instead of calling
    // setOnClickListener on views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionCell = null;
    target.shareAppCell = null;
    target.copyrightPanel = null;

    // Removing the listeners drops their references to the fragment, so these views no longer keep
    // it reachable.
    versionCellView.setOnClickListener(null);
    versionCellView = null;
    shareAppCellView.setOnClickListener(null);
    shareAppCellView = null;
    rateCellView.setOnClickListener(null);
    rateCellView = null;
    privacyCellView.setOnClickListener(null);
    privacyCellView = null;
    userAgreementCellView.setOnClickListener(null);
    userAgreementCellView = null;
  }
}
