/*
 * Reports the dedicator module version as a fixed release prefix followed by the native algorithm
 * version in parentheses.
 */
package com.talreren.dcp.dedicator;

import nativelib.NativeLibInit;

public class CodeParserDedicatorModule {
    public static String getVersion() {
        return "3.0.30(Algorithm:" + nativeGetVersion() + ")";
    }

    private static native String nativeGetVersion();

    static {
        int libInit = NativeLibInit.loaded;
    }
}
