/*
 * Wraps a native list of detected quadrilateral elements held by an intermediate result unit, with
 * add, count, indexed read, bulk read, remove and replace. Each public method narrows cppInstance
 * to the nested CppProxy and passes it, with its mInstance pointer, to a static forwarder that
 * calls the native method and returns its value as is. Adding and replacing take an optional
 * Android Matrix, flattened to nine row-major floats, with the identity used when it is null. The
 * natives that change the list are synchronized on the proxy; the count and the reads are not.
 */
package com.talreren.ddn.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class DetectedQuadsUnit extends IntermediateResultUnit {
    /**
     * @exclude
     */
    @Override
    public IntermediateResultUnit.CppProxy getCppProxy(long nativeRef)
    {
        int state = DetectedQuadsUnit.CppProxy.defaultState;
        // Builds a DetectedQuadsUnit.CppProxy, but the declared return type is the base proxy, so
        // callers of getCppProxy must cast to reach the methods declared here.
        return (DetectedQuadsUnit.CppProxy)DetectedQuadsUnit.CppProxy.getInstance(nativeRef, DetectedQuadsUnit.CppProxy.class);
    }

    /**
     * @exclude
     */
    private DetectedQuadsUnit(long cppInstance)
    {
        // The constructor is private, so Java code outside this class cannot create a unit with
        // new; the pointer goes straight to the base.
        super(cppInstance);
    }

    /**
     * A Matrix translated by (10, 20) arrives from getValues as 1,0,10, 0,1,20, 0,0,1, and null
     * gives the identity array.
     */
    public int addDetectedQuad(DetectedQuadElement detectedQuad, Matrix matrix) {
        DetectedQuadsUnit.CppProxy __cpp_inst = (DetectedQuadsUnit.CppProxy) cppInstance;
        // A missing matrix is passed on as the identity matrix
        float[] matrixValues = new float[9];
        (matrix == null ? new Matrix() : matrix).getValues(matrixValues);
        return DetectedQuadsUnit.CppProxy.addDetectedQuad(__cpp_inst, __cpp_inst.mInstance, detectedQuad, matrixValues);
    }

    public int getCount() {
        DetectedQuadsUnit.CppProxy __cpp_inst = (DetectedQuadsUnit.CppProxy) cppInstance;
        return DetectedQuadsUnit.CppProxy.getCount(__cpp_inst, __cpp_inst.mInstance);
    }

    /**
     * Indexed read with no bounds check on the Java side; a bad index is handled by native code.
     */
    public DetectedQuadElement getDetectedQuad(int index) {
        DetectedQuadsUnit.CppProxy __cpp_inst = (DetectedQuadsUnit.CppProxy) cppInstance;
        return DetectedQuadsUnit.CppProxy.getDetectedQuad(__cpp_inst, __cpp_inst.mInstance, index);
    }

    /**
     * Fetches every detected quad as one array in a single native call.
     */
    public DetectedQuadElement[] getDetectedQuads() {
        DetectedQuadsUnit.CppProxy __cpp_inst = (DetectedQuadsUnit.CppProxy) cppInstance;
        return DetectedQuadsUnit.CppProxy.getDetectedQuads(__cpp_inst, __cpp_inst.mInstance);
    }

    /**
     * Empties the list through a synchronized native call that returns nothing to check.
     */
    public void removeAllDetectedQuads() {
        DetectedQuadsUnit.CppProxy __cpp_inst = (DetectedQuadsUnit.CppProxy) cppInstance;
        DetectedQuadsUnit.CppProxy.removeAllDetectedQuads(__cpp_inst, __cpp_inst.mInstance);
    }

    public int removeDetectedQuad(int index) {
        DetectedQuadsUnit.CppProxy __cpp_inst = (DetectedQuadsUnit.CppProxy) cppInstance;
        return DetectedQuadsUnit.CppProxy.removeDetectedQuad(__cpp_inst, __cpp_inst.mInstance, index);
    }
    
    /**
     * Replaces the element at the given index after the same matrix flattening as addDetectedQuad.
     */
    public int setDetectedQuad(int index, DetectedQuadElement detectedQuad, Matrix matrix) {
        DetectedQuadsUnit.CppProxy __cpp_inst = (DetectedQuadsUnit.CppProxy) cppInstance;
        // A missing matrix is passed on as the identity matrix
        float[] matrixValues = new float[9];
        (matrix == null ? new Matrix() : matrix).getValues(matrixValues);
        return DetectedQuadsUnit.CppProxy.setDetectedQuad(__cpp_inst, __cpp_inst.mInstance, index, detectedQuad, matrixValues);
    }

    /**
     * @exclude
     */
    public static class CppProxy extends IntermediateResultUnit.CppProxy {
        public static final int defaultState = 0;

        public static int addDetectedQuad(DetectedQuadsUnit.CppProxy __next, long __in,
                                             DetectedQuadElement detectedQuad, float[] matrix) {
            // The static forwarders call the instance natives on __next, so any lock taken is that
            // proxy's monitor.
            return __next.nativeAddDetectedQuad(__in, detectedQuad, matrix);
        }

        public static int getCount(DetectedQuadsUnit.CppProxy __next, long __in) {
            return __next.nativeGetCount(__in);
        }

        public static DetectedQuadElement getDetectedQuad(DetectedQuadsUnit.CppProxy __next,
                                                                    long __in, int index) {
            return __next.nativeGetDetectedQuad(__in, index);
        }

        public static DetectedQuadElement[] getDetectedQuads(DetectedQuadsUnit.CppProxy __next, long __in) {
            return __next.nativeGetDetectedQuads(__in);
        }

        public static void removeAllDetectedQuads(DetectedQuadsUnit.CppProxy __next, long __in) {
            __next.nativeRemoveAllDetectedQuads(__in);
        }

        public static int removeDetectedQuad(DetectedQuadsUnit.CppProxy __next,
                                                long __in, int index) {
            return __next.nativeRemoveDetectedQuad(__in, index);
        }

        public static int setDetectedQuad(DetectedQuadsUnit.CppProxy __next, long __in,
            int index, DetectedQuadElement detectedQuad, float[] matrix) {
            return __next.nativeSetDetectedQuad(__in, index, detectedQuad, matrix);
        }

        public CppProxy(long nativeRef)
        {
            super(nativeRef);
        }

        /**
         * Add, remove-all, remove and set lock this proxy, so they run one at a time on it, while
         * getCount and the two getters take no lock.
         */
        private synchronized native int nativeAddDetectedQuad(long private_selfPtr,
                                            DetectedQuadElement detectedQuad, float[] matrix);

        private native int nativeGetCount(long private_selfPtr);

        private native DetectedQuadElement nativeGetDetectedQuad(long private_selfPtr, int index);

        private native DetectedQuadElement[] nativeGetDetectedQuads(long private_selfPtr);

        private synchronized native void nativeRemoveAllDetectedQuads(long private_selfPtr);

        private synchronized native int nativeRemoveDetectedQuad(long private_selfPtr, int index);

        private synchronized native int nativeSetDetectedQuad(long private_selfPtr, int index,
                DetectedQuadElement detectedQuad, float[] matrix);
    }
}
