package com.talreren.license;

import nativeloader.NativeLibInit;

/**
 * LicenseModule
 */
public class LicenseModule {
  static {
    // Reading the field forces NativeLibInit's static initializer to run before nativeGetVersion
    // is used.
    int i = NativeLibInit.initialized;
  }
  /**
   * Get version number
   *
   * @return Version number
   */
  public static String getVersion() {
    return "4.0.30(Algorithm:" + NativeManager.nativeGetVersion() + ")";
  }
}
