package com.talreren.dbr;

import nativelib.NativeLibInit;

public class BarcodeReaderModule {
  /**
   * @brief Get the version of the TalrerenBarcodeReader module.
   * @return String; the version of the TalrerenBarcodeReader module.
   */
  public static String getVersion() {
    final String versionNumber = "11.0.30";
    // The result has the form 11.0.30(Algorithm:<native version>).
    return versionNumber + "(Algorithm:" + nativeGetVersion() + ")";
  }
  static {
    // Forces class initialization of NativeLibInit.
    int state = NativeLibInit.loaded;
  }
  /**
   * This is callable only after the static block has triggered NativeLibInit's class
   * initialization.
   */
  private static native String nativeGetVersion();
}
