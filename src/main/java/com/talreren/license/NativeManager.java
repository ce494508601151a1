package com.talreren.license;

import nativelib.NativeLibInit;

/**
 * Native licensing entry points. The static block reads NativeLibInit.loaded so its
 * initializer runs before any of these methods is called.
 */
abstract class NativeManager {
    static {
        int i = NativeLibInit.loaded;
    }
    public static native void nativeInitLicense(String license);
    public static native void nativeSetDeviceFriendlyName(String name);
    public static native void nativeSetArg(String storagePath, String storageId, String deviceId, String packageName);
    public static native void nativeSetClientRemark(String remark);
    public static native String nativeGetVersion();
    public static native String nativeGetDeviceUUID();
}
