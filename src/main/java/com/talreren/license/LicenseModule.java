package com.talreren.license;

import nativelib.NativeLibInit;

/**
 * LicenseModule
 */
public class LicenseModule {
  static {
    // Reading the field forces NativeLibInit's static initializer to run before nativeGetVersion
    // is used.
    int i = NativeLibInit.loaded;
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
