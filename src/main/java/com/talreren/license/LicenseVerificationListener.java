package com.talreren.license;

/**
 * Receives the result of {@link LicenseManager#initLicense(String, LicenseVerificationListener)}.
 */
public interface LicenseVerificationListener {
  /**
   * @param isSuccess Whether the license is valid
   * @param error     The error when it is not, otherwise null
   */
  void onLicenseVerified(boolean isSuccess, Exception error);
}
