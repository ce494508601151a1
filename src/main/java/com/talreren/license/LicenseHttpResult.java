package com.talreren.license;

/**
 * The body and status code of one licensing HTTP request; the code is -1 when no response came.
 */
class LicenseHttpResult {
  final String body;
  final int responseCode;

  LicenseHttpResult(String body, int responseCode) {
    this.body = body;
    this.responseCode = responseCode;
  }
}
