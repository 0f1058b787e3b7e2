/*
 * Creates a new TrustingDeviceViewModel whose appComponent is still unset; callers must bind one
 * before use.
 */
package app.trusting;

import factory.InstanceFactory;

public final class TrustingDeviceModelFactory implements InstanceFactory {

  public static TrustingDeviceViewModel createModel() {
    return new TrustingDeviceViewModel();
  }
}
