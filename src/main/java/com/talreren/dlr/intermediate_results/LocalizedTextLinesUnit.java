package com.talreren.dlr.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.intermediate_results.IntermediateResultUnit;

/**
 * The LocalizedTextLinesUnit class represents a set of LocalizedTextLineElement objects.
 */
public class LocalizedTextLinesUnit extends IntermediateResultUnit {
    public static class CppProxy extends com.talreren.core.intermediate_results.IntermediateResultUnit.CppProxy
    {
        public CppProxy(long nativeRef)
        {
            super(nativeRef);
        }

        /**
         * Mutating natives are synchronized on the proxy, so adds, sets and removes on one unit do
         * not overlap. Reads such as getCount are not synchronized and may run alongside them.
         */
        private synchronized native int nativeAddLocalizedTextLine(long NativeInstance, LocalizedTextLineElement item, float[] transformMatrix);

        public static int invokeAddLocalizedTextLine(CppProxy proxy, long NativeInstance, LocalizedTextLineElement item, float[] transformMatrix) {
            return proxy.nativeAddLocalizedTextLine(NativeInstance,item,transformMatrix);
        }
        private native int nativeGetCount(long NativeInstance);

        public static int invokeGetCount(CppProxy proxy, long NativeInstance) {
            return proxy.nativeGetCount(NativeInstance);
        }
        private native LocalizedTextLineElement nativeGetLocalizedTextLine(long NativeInstance, int index);

        public static LocalizedTextLineElement invokeGetLocalizedTextLine(CppProxy proxy, long NativeInstance, int index) {
            return proxy.nativeGetLocalizedTextLine(NativeInstance,index);
        }
        private native LocalizedTextLineElement[] nativeGetLocalizedTextLines(long NativeInstance);

        public static LocalizedTextLineElement[] invokeGetLocalizedTextLines(CppProxy proxy, long NativeInstance) {
            return proxy.nativeGetLocalizedTextLines(NativeInstance);
        }
        private synchronized native void nativeRemoveAllLocalizedTextLines(long NativeInstance);

        public static void invokeRemoveAllLocalizedTextLines(CppProxy proxy, long NativeInstance) {
            proxy.nativeRemoveAllLocalizedTextLines(NativeInstance);
        }
        private synchronized native int nativeRemoveLocalizedTextLine(long NativeInstance, int index);

        public static int invokeRemoveLocalizedTextLine(CppProxy proxy, long NativeInstance, int index) {
            return proxy.nativeRemoveLocalizedTextLine(NativeInstance,index);
        }
        private synchronized native int nativeSetLocalizedTextLine(long NativeInstance, int index, LocalizedTextLineElement item, float[] transformMatrix);

        public static int invokeSetLocalizedTextLine(CppProxy proxy, long NativeInstance, int index, LocalizedTextLineElement item, float[] transformMatrix) {
            return proxy.nativeSetLocalizedTextLine(NativeInstance,index,item,transformMatrix);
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
     * Constructor
     */
    public LocalizedTextLinesUnit(long NativeRef) {
        super(NativeRef);
    }

    /**
     * Appends a new LocalizedTextLineElement instance to the LocalizedTextLinesUnit instance.
     *
     * @param item The element to be added.
     * @return The result code.
     */
    public int addLocalizedTextLine(LocalizedTextLineElement item, Matrix transformMatrix) {
        CppProxy proxy = (CppProxy) cppInstance;

        // A null matrix becomes a new Matrix, which is the identity, so the line is added without
        // any transform.
        if(transformMatrix == null) {
            transformMatrix = new Matrix();
        }

        // The 3x3 matrix is flattened to 9 floats in row-major order. For the identity these are
        // [1,0,0, 0,1,0, 0,0,1].
        float[] matrixData = new float[9];
        transformMatrix.getValues(matrixData);

        return CppProxy.invokeAddLocalizedTextLine(proxy, proxy.mInstance, item, matrixData);
    }

    /**
     * Gets the number of the LocalizedTextLineElement instances in the LocalizedTextLinesUnit instance.
     *
     * @return the number of the LocalizedTextLineElement instances.
     */
    public int getCount() {
        CppProxy proxy = (CppProxy) cppInstance;

        return CppProxy.invokeGetCount(proxy, proxy.mInstance);
    }

    /**
     * Gets a LocalizedTextLineElement instance given index.
     *
     * @param index The index.
     * @return the LocalizedTextLineElement instance pointed by index.
     */
    public LocalizedTextLineElement getLocalizedTextLine(int index) {
        CppProxy proxy = (CppProxy) cppInstance;

        // The index goes to native unchecked. Out-of-range behaviour is decided there, not here.
        return CppProxy.invokeGetLocalizedTextLine(proxy, proxy.mInstance, index);
    }

    /**
     * Gets all the LocalizedTextLineElement instances in the LocalizedTextLinesUnit instance.
     *
     * @return the list of all the LocalizedTextLineElement instances.
     */
    public LocalizedTextLineElement[] getLocalizedTextLines() {
        CppProxy proxy = (CppProxy) cppInstance;

        return CppProxy.invokeGetLocalizedTextLines(proxy, proxy.mInstance);
    }

    /**
     * Remove all the LocalizedTextLineElement instances in the LocalizedTextLinesUnit instance.
     */
    public void removeAllLocalizedTextLines() {
        CppProxy proxy = (CppProxy) cppInstance;

        // Returns no result code, so a failed clear cannot be detected from Java.
        CppProxy.invokeRemoveAllLocalizedTextLines(proxy, proxy.mInstance);
    }

    /**
     * Remove a LocalizedTextLineElement instance pointed by index.
     *
     * @param index The index.
     * @return The result code.
     */
    public int removeLocalizedTextLine(int index) {
        CppProxy proxy = (CppProxy) cppInstance;

        // A removal changes the count, so an index from an earlier getCount may no longer point at
        // the same element.
        return CppProxy.invokeRemoveLocalizedTextLine(proxy, proxy.mInstance, index);
    }

    /**
     * Set a LocalizedTextLineElement instance pointed by index.
     *
     * @param index The index.
     * @param value The value to be set.
     * @return The result code.
     */
    public int setLocalizedTextLine(int index, LocalizedTextLineElement value, Matrix transformMatrix) {
        CppProxy proxy = (CppProxy) cppInstance;

        // A null matrix becomes the identity, the same as in addLocalizedTextLine.
        if(transformMatrix == null) {
            transformMatrix = new Matrix();
        }

        // Must be exactly 9 floats, because getValues fills all nine cells of the 3x3 matrix.
        float[] matrixData = new float[9];
        transformMatrix.getValues(matrixData);

        return CppProxy.invokeSetLocalizedTextLine(proxy, proxy.mInstance, index, value, matrixData);
    }

}
