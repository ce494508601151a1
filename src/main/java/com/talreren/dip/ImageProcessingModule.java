package com.talreren.dip;

import nativelib.NativeLibInit;

public class ImageProcessingModule {
    static {
        // Reading this field forces the native library initializer to run.
        int loaded = NativeLibInit.loaded;
    }
    /**
     * Any call to getVersion runs the static block first, so the native library initializer has
     * run before this method links.
     */
    private static native String nativeGetVersion();
    public static String getVersion() {
        return "3.0.30(Algorithm:" + nativeGetVersion() + ")";
    }
}
