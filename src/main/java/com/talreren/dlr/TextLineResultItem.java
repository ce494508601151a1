package com.talreren.dlr;

import com.talreren.core.basic_structures.CapturedResultItem;
import com.talreren.core.basic_structures.Quadrilateral;

/**
 * The result item of a TextLine.
 */
public class TextLineResultItem extends CapturedResultItem {
    /**
     * Each invoke method takes the native handle explicitly, and the item getters below pass the
     * proxy's own mInstance.
     */
    public static class CppProxy extends com.talreren.core.basic_structures.CapturedResultItem.CppProxy
    {
        public CppProxy(long nativeRef)
        {
            super(nativeRef);
        }

        private native CharacterResult[] nativeGetCharacterResults(long NativeInstance);

        public static CharacterResult[] invokeGetCharacterResults(CppProxy proxy, long NativeInstance) {
            return proxy.nativeGetCharacterResults(NativeInstance);
        }
        private native int nativeGetConfidence(long NativeInstance);

        public static int invokeGetConfidence(CppProxy proxy, long NativeInstance) {
            return proxy.nativeGetConfidence(NativeInstance);
        }
        private native Quadrilateral nativeGetLocation(long NativeInstance);

        public static Quadrilateral invokeGetLocation(CppProxy proxy, long NativeInstance) {
            return proxy.nativeGetLocation(NativeInstance);
        }
        private native String nativeGetRawText(long NativeInstance);

        public static String invokeGetRawText(CppProxy proxy, long NativeInstance) {
            return proxy.nativeGetRawText(NativeInstance);
        }
        private native String nativeGetSpecificationName(long NativeInstance);

        public static String invokeGetSpecificationName(CppProxy proxy, long NativeInstance) {
            return proxy.nativeGetSpecificationName(NativeInstance);
        }
        private native String nativeGetText(long NativeInstance);

        public static String invokeGetText(CppProxy proxy, long NativeInstance) {
            return proxy.nativeGetText(NativeInstance);
        }


        public static final int proxyId;

        static {
            proxyId = 0;
        }
    }

    @Override
    public CppProxy getCppProxy(long NativeInstance) {
        // proxyId is set in a static block rather than being a compile-time constant, so reading
        // it forces CppProxy's class initialization before getInstance is called.
        int proxyId = CppProxy.proxyId;
        // The cast holds only if getInstance returns an object of the class it is given.
        return (CppProxy) CppProxy.getInstance(NativeInstance, CppProxy.class);
    }

    /**
     * Wraps an existing native handle. This class never creates one.
     */
    public TextLineResultItem(long NativeRef) {
        super(NativeRef);
    }

    /**
     * Get the character results of the current text line.
     */
    public CharacterResult[] getCharacterResults() {
        // Each getter assumes cppInstance was made through getCppProxy as this CppProxy. Any other
        // proxy type throws ClassCastException here.
        CppProxy proxy = (CppProxy) this.cppInstance;

        // Each call reads live from the native object, so repeated calls can return fresh arrays
        // and objects rather than cached ones.
        return CppProxy.invokeGetCharacterResults(proxy, proxy.mInstance);
    }

    /**
     * Get the confidence of the current text line.
     * @return the confidence of the current text line.
     */
    public int getConfidence() {
        CppProxy proxy = (CppProxy) this.cppInstance;

        return CppProxy.invokeGetConfidence(proxy, proxy.mInstance);
    }

    /**
     * Get the location of the current text line.
     * @return the location of the current text line.
     */
    public Quadrilateral getLocation() {
        CppProxy proxy = (CppProxy) this.cppInstance;

        return CppProxy.invokeGetLocation(proxy, proxy.mInstance);
    }

    /**
     * Get the raw text of the current text line.
     * @return the raw text of the current text line.
     */
    public String getRawText() {
        CppProxy proxy = (CppProxy) this.cppInstance;

        return CppProxy.invokeGetRawText(proxy, proxy.mInstance);
    }

    /**
     * Get the specification name of the current text line.
     * @return the specification name of the current text line.
     */
    public String getSpecificationName() {
        CppProxy proxy = (CppProxy) this.cppInstance;

        return CppProxy.invokeGetSpecificationName(proxy, proxy.mInstance);
    }

    /**
     * Get the text of the current text line.
     * @return the text of the current text line.
     */
    public String getText() {
        CppProxy proxy = (CppProxy) this.cppInstance;

        return CppProxy.invokeGetText(proxy, proxy.mInstance);
    }
}
