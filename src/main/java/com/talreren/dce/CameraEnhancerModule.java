/*
 * Joins the fixed module version with the native algorithm's version.
 */
package com.talreren.dce;

public class CameraEnhancerModule {
    public static String getVersion() {
        return "4.3.0" + "(Algorithm:" + CameraEnhancerAlgorithm.nativeGetVersion() + ")";
    }
}
