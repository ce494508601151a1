/*
 * Exposes static native calls that pass named resource buffers and specification text to the
 * engine, and the private constructor keeps the class from being instantiated. Each append call
 * returns the int that native code gives back.
 */
package com.talreren.cvr.resource_loader;

/**
 * Hands resource files to the native engine.
 */
public final class NativeResourceLoaderUtil {
    private NativeResourceLoaderUtil() {
    }

    public static native int nativeAppendConfusableCharactersBuffer(String name, byte[] buffer);

    public static native int nativeAppendOverlappingCharactersBuffer(String name, byte[] buffer);

    public static native int nativeAppendCaptureModelBuffer(String name, byte[] buffer, int flags);

    public static native int nativeAppendDictionaryBuffer(String name, byte[] buffer);

    public static native String nativeGetMapNameBySpecification(String specification, int length);

    /**
     * The lengths are passed alongside their strings and are not derived from them here.
     */
    public static native int nativeAppendResourceBuffer(String specificationName, String specification, int specificationLength, String map, int mapLength);
}
