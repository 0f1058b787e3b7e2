/*
 * Creates a new TrustingDeviceViewModel; its appComponent still has to be set through the binder.
 */
package app.trusting;

import factory.InstanceFactory;

public final class TrustingDeviceViewModelFactory implements InstanceFactory {

  public static TrustingDeviceViewModel createViewModel() {
    return new TrustingDeviceViewModel();
  }
}
