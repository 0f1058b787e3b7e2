/*
 * Sets the package-private appComponent field that every TrustingDeviceViewModel method reads.
 */
package app.trusting;

import component.AppComponent;

public final class TrustingDeviceViewModelBinder {

  public static void setAppComponent(TrustingDeviceViewModel viewModel, AppComponent value) {
    viewModel.appComponent = value;
  }
}
