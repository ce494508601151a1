package com.talreren.cvr;

import nativelib.NativeLibInit;

/**
 * The {@code CaptureVisionRouterModule} class reports the version of the Capture Vision Router.
 *
 * <p> Use the {@code getVersion()} method to retrieve the version information.
 */
public class CaptureVisionRouterModule {

    static {

        // Reading the field runs the static initialization of NativeLibInit.
        final int state = NativeLibInit.loaded;

    }

    /**
     * Gets the version of the CaptureVision module.
     *
     * @return The version of the CaptureVision module.
     */
    public static String getVersion() {
        // The static block runs before this body, so NativeLibInit is initialized before the
        // native call. Only the text inside the parentheses comes from native code.
        return "3.0.30(Algorithm:" + nativeGetVersion() + ")";
    }

    /**
     * Native method to get the version of the algorithm.
     *
     * @return The version of the algorithm.
     */
    private static native String nativeGetVersion();
}
