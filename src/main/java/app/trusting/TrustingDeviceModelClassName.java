package app.trusting;

public final class TrustingDeviceModelClassName {

  /**
   * Fully qualified name of TrustingDeviceViewModel as a literal, so it must be updated if that
   * class moves or is renamed.
   */
  public static String getClassName() {
    return "app.trusting.TrustingDeviceViewModel";
  }
}
