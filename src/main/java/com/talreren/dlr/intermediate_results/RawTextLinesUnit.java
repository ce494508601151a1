package com.talreren.dlr.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.intermediate_results.IntermediateResultUnit;

/**
 * Same layout as LocalizedTextLinesUnit, but its elements are RawTextLine objects.
 */
public class RawTextLinesUnit extends IntermediateResultUnit {
    public static class CppProxy extends com.talreren.core.intermediate_results.IntermediateResultUnit.CppProxy
    {
        public CppProxy(long nativeRef)
        {
            super(nativeRef);
        }

        /**
         * Adds, sets and removes are synchronized on the proxy, so they do not overlap on one
         * unit. Reads are not synchronized.
         */
        private synchronized native int nativeAddRawTextLine(long NativeInstance, RawTextLine rawTextLine, float[] transformMatrix);

        public static int invokeAddRawTextLine(CppProxy proxy, long NativeInstance, RawTextLine rawTextLine, float[] transformMatrix) {
            return proxy.nativeAddRawTextLine(NativeInstance,rawTextLine,transformMatrix);
        }
        private native int nativeGetCount(long NativeInstance);

        public static int invokeGetCount(CppProxy proxy, long NativeInstance) {
            return proxy.nativeGetCount(NativeInstance);
        }
        private native RawTextLine nativeGetRawTextLine(long NativeInstance, int index);

        public static RawTextLine invokeGetRawTextLine(CppProxy proxy, long NativeInstance, int index) {
            return proxy.nativeGetRawTextLine(NativeInstance,index);
        }
        private native RawTextLine[] nativeGetRawTextLines(long NativeInstance);

        public static RawTextLine[] invokeGetRawTextLines(CppProxy proxy, long NativeInstance) {
            return proxy.nativeGetRawTextLines(NativeInstance);
        }
        private synchronized native void nativeRemoveAllRawTextLines(long NativeInstance);

        public static void invokeRemoveAllRawTextLines(CppProxy proxy, long NativeInstance) {
            proxy.nativeRemoveAllRawTextLines(NativeInstance);
        }
        private synchronized native int nativeRemoveRawTextLine(long NativeInstance, int index);

        public static int invokeRemoveRawTextLine(CppProxy proxy, long NativeInstance, int index) {
            return proxy.nativeRemoveRawTextLine(NativeInstance,index);
        }
        private synchronized native int nativeSetRawTextLine(long NativeInstance, int index, RawTextLine rawTextLine, float[] transformMatrix);

        public static int invokeSetRawTextLine(CppProxy proxy, long NativeInstance, int index, RawTextLine rawTextLine, float[] transformMatrix) {
            return proxy.nativeSetRawTextLine(NativeInstance,index,rawTextLine,transformMatrix);
        }


        public static final int proxyId;

        static {
            proxyId = 0;
        }
    }

    @Override
    public CppProxy getCppProxy(long NativeInstance) {
        int proxyId = CppProxy.proxyId;
        // getInstance is given CppProxy.class so the proxy has this unit's own natives.
        return (CppProxy) CppProxy.getInstance(NativeInstance, CppProxy.class);
    }
    
    /**
     * Wraps an existing native handle. This class never creates one.
     */
    public RawTextLinesUnit(long NativeRef) {
        super(NativeRef);
    }

    /**
     * Adds a new RawTextLine instance to the RawTextLinesUnit instance.
     *
     * @param rawTextLine The element to be added.
     * @return The result code.
     */
    public int addRawTextLine(RawTextLine rawTextLine, Matrix transformMatrix) {
        CppProxy proxy = (CppProxy) cppInstance;

        // A null matrix becomes a new Matrix, which is the identity, so the line is added
        // untransformed.
        if(transformMatrix == null){
            transformMatrix = new Matrix();
        }

        // getValues fills the 9 floats in row-major order. For the identity these are [1,0,0,
        // 0,1,0, 0,0,1].
        float[] matrixData = new float[9];
        transformMatrix.getValues(matrixData);

        return CppProxy.invokeAddRawTextLine(proxy, proxy.mInstance, rawTextLine, matrixData);
    }

    /**
     * Gets the number of the RawTextLine instances in the RawTextLinesUnit instance.
     *
     * @return the number of the RawTextLine instances.
     */
    public int getCount() {
        CppProxy proxy = (CppProxy) cppInstance;

        return CppProxy.invokeGetCount(proxy, proxy.mInstance);
    }

    /**
     * Gets a RawTextLine instance given index.
     *
     * @param index The index.
     * @return the RawTextLine instance pointed by index.
     */
    public RawTextLine getRawTextLine(int index) {
        CppProxy proxy = (CppProxy) cppInstance;

        // The index goes to native unchecked. Each returned RawTextLine is a wrapper that holds
        // its own reference.
        return CppProxy.invokeGetRawTextLine(proxy, proxy.mInstance, index);
    }

    /**
     * Gets all the RawTextLine instances in the RawTextLinesUnit instance.
     *
     * @return the list of all the RawTextLine instances.
     */
    public RawTextLine[] getRawTextLines() {
        CppProxy proxy = (CppProxy) cppInstance;

        return CppProxy.invokeGetRawTextLines(proxy, proxy.mInstance);
    }

    /**
     * Remove all the RawTextLine instances in the RawTextLinesUnit instance.
     */
    public void removeAllRawTextLines() {
        CppProxy proxy = (CppProxy) cppInstance;

        // Returns no result code, so a failed clear cannot be detected from Java.
        CppProxy.invokeRemoveAllRawTextLines(proxy, proxy.mInstance);
    }

    /**
     * Remove a RawTextLine instance pointed by index.
     *
     * @param index The index.
     * @return The result code.
     */
    public int removeRawTextLine(int index) {
        CppProxy proxy = (CppProxy) cppInstance;

        // A removal changes the count, so an index taken before it may point at a different line
        // afterwards.
        return CppProxy.invokeRemoveRawTextLine(proxy, proxy.mInstance, index);
    }

    /**
     * Set a RawTextLine instance pointed by index.
     *
     * @param index The index.
     * @param value The value to be set.
     * @return The result code.
     */
    public int setRawTextLine(int index, RawTextLine value, Matrix transformMatrix) {
        CppProxy proxy = (CppProxy) cppInstance;

        // A null matrix becomes the identity, the same as in addRawTextLine.
        if(transformMatrix == null){
            transformMatrix = new Matrix();
        }

        // Must be 9 floats so getValues can fill every cell of the 3x3 matrix.
        float[] matrixData = new float[9];
        transformMatrix.getValues(matrixData);

        return CppProxy.invokeSetRawTextLine(proxy, proxy.mInstance, index, value, matrixData);
    }
}
