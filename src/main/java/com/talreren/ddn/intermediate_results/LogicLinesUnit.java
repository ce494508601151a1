package com.talreren.ddn.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.LineSegment;
import com.talreren.core.intermediate_results.IntermediateResultUnit;

public  class LogicLinesUnit extends IntermediateResultUnit
{

    @Override
    public IntermediateResultUnit.CppProxy getCppProxy(long ptr)
    {
        // reading the field makes sure CppProxy is initialized
        int value = CppProxy.defaultValue;
        return (CppProxy)CppProxy.getInstance(ptr,CppProxy.class);
    }

    /**
     * Private, so other classes cannot construct a unit directly. It always wraps an existing
     * native handle.
     */
    private LogicLinesUnit(long ptr){
        super(ptr);
    }

    /**
     * Add a logic line. A null matrix is treated as the identity matrix.
     */
    public  int addLogicLine(LineSegment line, Matrix matrix) {
        // The proxy is read once, so the handle and the proxy used for the call come from the same
        // object.
        CppProxy proxy = (CppProxy)cppInstance;
        // Matrix.getValues fills nine floats in row-major order. The identity gives
        // [1,0,0,0,1,0,0,0,1], and translate(10, 20) gives [1,0,10,0,1,20,0,0,1].
        float[] values = new float[9];
        (matrix == null ? new Matrix() : matrix).getValues(values);
        return CppProxy.callAddLogicLine(proxy, proxy.mInstance, line, values);
    }
    /**
     * Get the logic line count.
     */
    public  int getCount() {  return CppProxy.callGetCount((CppProxy)cppInstance, cppInstance.mInstance); }
    /**
     * Get the logic line by specified index.
     */
    public  LineSegment getLogicLine(int index) {  return CppProxy.callGetLogicLine((CppProxy)cppInstance, cppInstance.mInstance, index); }
    /**
     * Get all logic lines.
     */
    public  LineSegment[]  getLogicLines() {  return CppProxy.callGetLogicLines((CppProxy)cppInstance, cppInstance.mInstance); }
    /**
     * Remove all logic lines.
     */
    public  void removeAllLogicLines() {  CppProxy.callRemoveAllLogicLines((CppProxy)cppInstance, cppInstance.mInstance); }
    /**
     * Remove a logic line by specified index.
     */
    public  int removeLogicLine(int index) {  return CppProxy.callRemoveLogicLine((CppProxy)cppInstance, cppInstance.mInstance, index); }
    /**
     * Set the logic line by specified index. A null matrix is treated as the identity matrix.
     */
    public  int setLogicLine(int index, LineSegment line, Matrix matrix) {
        CppProxy proxy = (CppProxy)cppInstance;
        // Uses the same nine-value flattening as addLogicLine, so a null matrix yields the
        // identity values.
        float[] values = new float[9];
        (matrix == null ? new Matrix() : matrix).getValues(values);
        // The index is passed through unchecked, and its valid range is decided natively.
        return CppProxy.callSetLogicLine(proxy, proxy.mInstance, index, line, values);
    }

    public static class CppProxy extends IntermediateResultUnit.CppProxy 
    {
        public CppProxy(long nativeRef)
        {
            super(nativeRef);
        }
        /**
         * Set in the static block, so it is not a compile-time constant. Reading it in getCppProxy
         * forces this class to initialize.
         */
        public static final int defaultValue;

        static {
            defaultValue = 0;
        }

        /**
         * Mutators synchronize on the proxy, so adds, sets and removals through one proxy never
         * interleave.
         */
        private synchronized native int nativeAddLogicLine(long nativeRef,LineSegment line,float[] matrix);

        /**
         * Add a logic line.
         */
        public static
        int callAddLogicLine(CppProxy proxy, long nativeRef, LineSegment line,float[] matrix) {
                return proxy.nativeAddLogicLine(nativeRef,line,matrix);
        }
        /**
         * Reads are not synchronized. Only the methods that change the lines take the proxy lock.
         */
        private native int nativeGetCount(long nativeRef);

        /**
         * Get the logic line count.
         */
        public static
        int callGetCount(CppProxy proxy, long nativeRef) {
                return proxy.nativeGetCount(nativeRef);
        }
        private native LineSegment nativeGetLogicLine(long nativeRef,int index);

        /**
         * Get the logic line by specified index.
         */
        public static
        LineSegment callGetLogicLine(CppProxy proxy, long nativeRef, int index) {
                return proxy.nativeGetLogicLine(nativeRef,index);
        }
        private native LineSegment[]  nativeGetLogicLines(long nativeRef);

        /**
         * Get all logic lines.
         */
        public static
        LineSegment[]  callGetLogicLines(CppProxy proxy, long nativeRef) {
                return proxy.nativeGetLogicLines(nativeRef);
        }
        private synchronized native void nativeRemoveAllLogicLines(long nativeRef);

        /**
         * Remove all logic lines.
         */
        public static
        void callRemoveAllLogicLines(CppProxy proxy, long nativeRef) {
                proxy.nativeRemoveAllLogicLines(nativeRef);
        }
        private synchronized native int nativeRemoveLogicLine(long nativeRef,int index);

        /**
         * Remove a logic line by specified index.
         */
        public static
        int callRemoveLogicLine(CppProxy proxy, long nativeRef, int index) {
                return proxy.nativeRemoveLogicLine(nativeRef,index);
        }
        private synchronized native int nativeSetLogicLine(long nativeRef,int index,LineSegment line,float[] matrix);

        /**
         * Set the logic line by specified index.
         */
        public static
        int callSetLogicLine(CppProxy proxy, long nativeRef, int index, LineSegment line,float[] matrix) {
                return proxy.nativeSetLogicLine(nativeRef,index,line,matrix);
        }
    }
}
