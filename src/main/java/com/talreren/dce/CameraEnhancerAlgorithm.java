package com.talreren.dce;

import nativelib.NativeLibInit;

/**
 * The native frame analysis behind the enhancer: it measures each frame's sharpness and motion
 * and decides from them when to focus and whether the picture is stable.
 */
public class CameraEnhancerAlgorithm {

    public CameraEnhancerAlgorithm() {
    }

    /**
     * @return 0, or -10030 when the JSON cannot be parsed
     */
    public native int initSettings(String json);

    /**
     * @return 0 once the algorithm is ready
     */
    public native int initAlgorithm();

    public native void analyzeFrame(byte[] nv21, int width, int height, int stride, int frameId);

    public static native String nativeGetVersion();

    public native boolean shouldFocus(boolean focusing);

    public native void updateMotionSpeed(float motionSpeed);

    public native boolean isStable(boolean focusing);

    // Reading this field forces NativeLibInit's static initialization before the native methods are used.
    static {
        int id = NativeLibInit.loaded;
    }
}
