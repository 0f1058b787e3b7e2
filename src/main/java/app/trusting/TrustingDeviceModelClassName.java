package app.trusting;

public final class TrustingDeviceModelClassName {

  /**
   * Fully qualified name of TrustingDeviceModel as a literal, so it must be updated if that class
   * moves or is renamed.
   */
  public static String getClassName() {
    return "cn.cellapp.account.model.trusting.TrustingDeviceModel";
  }
}
