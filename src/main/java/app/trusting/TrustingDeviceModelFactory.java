package app.trusting;

import cn.cellapp.account.model.trusting.TrustingDeviceModel;

import factory.InstanceFactory;

/**
 * Creates a new model on each call; no instance is cached or shared.
 */
public final class TrustingDeviceModelFactory implements InstanceFactory {

  public static TrustingDeviceModel createModel() {
    return new TrustingDeviceModel();
  }
}
