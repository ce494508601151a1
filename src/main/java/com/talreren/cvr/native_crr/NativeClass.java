package com.talreren.cvr.native_crr;

import nativelib.NativeLibInit;

/**
 * The native side of {@link NativeResultDispatcher}.
 */
final class NativeClass {
    static {
        // Reading NativeLibInit.loaded initializes that class before the natives below are used.
        int libInit = NativeLibInit.loaded;
    }

    private NativeClass() {
    }

    static native long nativeCreateInstance(NativeResultDispatcher dispatcher);

    /**
     * @return the name of the receiver method for a result type bit, followed by the descriptors of its parameters.
     */
    static native String[] nativeGetMethodNameAndArgsName(int type);

    static native void nativeSetObservedTypes(long instance, int types);

    static native void nativeDestroyInstance(long instance);
}
