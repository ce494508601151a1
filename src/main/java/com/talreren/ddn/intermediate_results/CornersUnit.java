/*
 * Wraps a native collection of corners held by an intermediate result unit, with add, read, count,
 * remove and replace operations. Every public method narrows the inherited cppInstance to the
 * nested CppProxy and passes it, with its mInstance pointer, to a static forwarder that calls a
 * native method and returns its value unchanged. Adding and replacing a corner also send a 3x3
 * Android Matrix flattened to nine floats, and a null matrix is sent as the identity.
 */
package com.talreren.ddn.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.Corner;
import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class CornersUnit extends IntermediateResultUnit {
    /**
     * @exclude
     */
    @Override
    public CornersUnit.CppProxy getCppProxy(long nativeRef)
    {
        int state = CornersUnit.CppProxy.defaultState;
        // The inherited getInstance lookup, keyed by the native reference and this proxy class,
        // supplies the proxy, and the cast narrows it to CornersUnit.CppProxy.
        return (CornersUnit.CppProxy)CornersUnit.CppProxy.getInstance(nativeRef, CornersUnit.CppProxy.class);
    }

    /**
     * @exclude
     */
    public CornersUnit(long cppInstance)
    {
        super(cppInstance);
    }

    /**
     * getValues fills the array row by row, so a scale by 2 becomes 2,0,0, 0,2,0, 0,0,1. A new
     * Matrix is the identity, so a null argument gives 1,0,0, 0,1,0, 0,0,1.
     */
    public int addCorner(Corner corner, Matrix matrix) {
        CornersUnit.CppProxy __cpp_inst = (CornersUnit.CppProxy) cppInstance;
        // A missing matrix is passed on as the identity matrix
        float[] matrixValues = new float[9];
        (matrix == null ? new Matrix() : matrix).getValues(matrixValues);
        return CornersUnit.CppProxy.addCorner(__cpp_inst, __cpp_inst.mInstance, corner, matrixValues);
    }

    /**
     * Fetches one corner by index. Java does no bounds check, so index handling is left to the
     * native side.
     */
    public Corner getCorner(int index) {
        CornersUnit.CppProxy __cpp_inst = (CornersUnit.CppProxy) cppInstance;
        return CornersUnit.CppProxy.getCorner(__cpp_inst, __cpp_inst.mInstance, index);
    }

    public Corner[] getCorners() {
        CornersUnit.CppProxy __cpp_inst = (CornersUnit.CppProxy) cppInstance;
        return CornersUnit.CppProxy.getCorners(__cpp_inst, __cpp_inst.mInstance);
    }

    public int getCount() {
        CornersUnit.CppProxy __cpp_inst = (CornersUnit.CppProxy) cppInstance;
        return CornersUnit.CppProxy.getCount(__cpp_inst, __cpp_inst.mInstance);
    }

    /**
     * Clears every corner through a synchronized native call, which returns no result.
     */
    public void removeAllCorners() {
        CornersUnit.CppProxy __cpp_inst = (CornersUnit.CppProxy) cppInstance;
        CornersUnit.CppProxy.removeAllCorners(__cpp_inst, __cpp_inst.mInstance);
    }

    public int removeCorner(int index) {
        CornersUnit.CppProxy __cpp_inst = (CornersUnit.CppProxy) cppInstance;
        return CornersUnit.CppProxy.removeCorner(__cpp_inst, __cpp_inst.mInstance, index);
    }

    /**
     * Applies the same null-as-identity matrix handling as addCorner, then replaces the corner at
     * the given index.
     */
    public int setCorner(int index, Corner corner, Matrix matrix) {
        CornersUnit.CppProxy __cpp_inst = (CornersUnit.CppProxy) cppInstance;
        // A missing matrix is passed on as the identity matrix
        float[] matrixValues = new float[9];
        (matrix == null ? new Matrix() : matrix).getValues(matrixValues);
        return CornersUnit.CppProxy.setCorner(__cpp_inst, __cpp_inst.mInstance, index, corner, matrixValues);
    }

    /**
     * @exclude
     */
    public static class CppProxy extends IntermediateResultUnit.CppProxy {
        public static final int defaultState = 0;

        public static int addCorner(CornersUnit.CppProxy __next, long __in, Corner corner,
                float[] matrix) {
            // Calls the native method on the given proxy, passing __in as the native self pointer.
            return __next.nativeAddCorner(__in, corner, matrix);
        }

        public static Corner getCorner(CornersUnit.CppProxy __next, long __in, int index) {
            return __next.nativeGetCorner(__in, index);
        }

        public static Corner[] getCorners(CornersUnit.CppProxy __next, long __in) {
            return __next.nativeGetCorners(__in);
        }

        public static int getCount(CornersUnit.CppProxy __next, long __in)
        {
            return __next.nativeGetCount(__in);
        }

        public static void removeAllCorners(CornersUnit.CppProxy __next, long __in) {
            __next.nativeRemoveAllCorners(__in);
        }

        public static int removeCorner(CornersUnit.CppProxy __next, long __in, int index) {
            return __next.nativeRemoveCorner(__in, index);
        }

        public static int setCorner(CornersUnit.CppProxy __next, long __in, int index,
                                       Corner corner, float[] matrix) {
            return __next.nativeSetCorner(__in, index, corner, matrix);
        }

        public CppProxy(long nativeRef)
        {
            super(nativeRef);
        }

        /**
         * The changing natives lock this proxy's monitor. The getters and getCount do not, so they
         * can run on another thread while a change is in progress.
         */
        private synchronized native int nativeAddCorner(long private_selfPtr, Corner corner, float[] matrix);

        private native Corner nativeGetCorner(long private_selfPtr, int index);

        private native Corner[] nativeGetCorners(long private_selfPtr);

        private native int nativeGetCount(long private_selfPtr);

        private synchronized native void nativeRemoveAllCorners(long private_selfPtr);

        private synchronized native int nativeRemoveCorner(long private_selfPtr, int index);

        private synchronized native int nativeSetCorner(long private_selfPtr, int index,
                                                                Corner corner, float[] matrix);
    }
}
