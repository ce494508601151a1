package com.talreren.dlr.intermediate_results;

import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.core.intermediate_results.RegionObjectElement;

/**
 * A localized text line element.
 */
public class LocalizedTextLineElement extends RegionObjectElement {
    /**
     * Create an empty LocalizedTextLineElement instance.
     */
    public LocalizedTextLineElement() {
        // Creates a new native element before the superclass wraps it. The public constructor
        // never shares a handle.
        super(nativeCreateInstance());
    }

    public static class CppProxy extends RegionObjectElement.CppProxy
    {
        public CppProxy(long nativeRef)
        {
            super(nativeRef);
        }

        private native Quadrilateral[] nativeGetCharacterQuads(long NativeInstance);

        public static Quadrilateral[] invokeGetCharacterQuads(CppProxy proxy, long NativeInstance) {
            return proxy.nativeGetCharacterQuads(NativeInstance);
        }
        private native int nativeGetRowNumber(long NativeInstance);

        public static int invokeGetRowNumber(CppProxy proxy, long NativeInstance) {
            return proxy.nativeGetRowNumber(NativeInstance);
        }
        /**
         * Returns a native result code rather than throwing, so callers must check it.
         */
        private native int nativeSetLocation(long NativeInstance, Quadrilateral location);

        public static int invokeSetLocation(CppProxy proxy, long NativeInstance, Quadrilateral location) {
            return proxy.nativeSetLocation(NativeInstance,location);
        }


        public static final int proxyId;

        static {
            proxyId = 0;
        }
    }

    @Override
    public CppProxy getCppProxy(long NativeInstance) {
        int proxyId = CppProxy.proxyId;
        // getInstance is given CppProxy.class so the returned proxy has the element's own natives.
        return (CppProxy) CppProxy.getInstance(NativeInstance, CppProxy.class);
    }

    private static native long nativeCreateInstance();

    /**
     * Wraps an existing native handle instead of creating a new one.
     */
    private LocalizedTextLineElement(long NativeRef) {
        super(NativeRef);
    }

    /**
     * Get location of each character.
     *
     * @return Location of each character.
     */
    public Quadrilateral[] getCharacterQuads() {
        CppProxy proxy = (CppProxy) this.cppInstance;

        return CppProxy.invokeGetCharacterQuads(proxy, proxy.mInstance);
    }

    /**
     * Get the row this text line belongs to.
     *
     * @return The row this text line belongs to.
     */
    public int getRowNumber() {
        CppProxy proxy = (CppProxy) this.cppInstance;

        return CppProxy.invokeGetRowNumber(proxy, proxy.mInstance);
    }

    /**
     * Sets the location for this RegionObjectElement.
     *
     * @param location The location.
     * @return The result code.
     */
    public int setLocation(Quadrilateral location) {
        CppProxy proxy = (CppProxy) this.cppInstance;

        // The result code from native is returned unchanged. A failure leaves no trace on the Java
        // side.
        return CppProxy.invokeSetLocation(proxy, proxy.mInstance,location);
    }

}
