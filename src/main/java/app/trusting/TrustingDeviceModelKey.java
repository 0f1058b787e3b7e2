/*
 * Produces a key by passing the view model's class-name literal through StringEncoder.encode.
 */
package app.trusting;

import codec.StringEncoder;

import factory.InstanceFactory;

public final class TrustingDeviceModelKey implements InstanceFactory {

  public static String getModelKey() {
    return StringEncoder.encode(TrustingDeviceModelClassName.getClassName());
  }
}
