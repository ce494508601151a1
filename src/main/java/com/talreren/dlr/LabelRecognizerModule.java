package com.talreren.dlr;

import nativelib.NativeLibInit;

/**
 * A LabelRecognizerModule object provides static utility functions.
 */
public class LabelRecognizerModule {
    static {
        // Reading this field forces the native library initializer to run.
        int loaded = NativeLibInit.loaded;
    }

    /**
     * Any call to getVersion runs the static block first, so the native initializer has run before
     * this method links.
     */
    private static native String nativeGetVersion();

    /**
     * Get the version of the Label Recognizer Module.
     * @return the version information string.
     */
    public static String getVersion() {
        return "4.0.30(Algorithm:" + nativeGetVersion() + ")";
    }
}
