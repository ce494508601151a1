package com.talreren.ddn.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.LineSegment;
import com.talreren.core.intermediate_results.IntermediateResultUnit;

public  class LongLinesUnit extends IntermediateResultUnit
{

    @Override
    public IntermediateResultUnit.CppProxy getCppProxy(long ptr)
    {
        // reading the field makes sure CppProxy is initialized
        int value = CppProxy.defaultValue;
        return (CppProxy)CppProxy.getInstance(ptr,CppProxy.class);
    }

    /**
     * Private, so a unit is never built by other classes. It always wraps a handle that already
     * exists.
     */
    private LongLinesUnit(long ptr){
        super(ptr);
    }

    /**
     * Add a long line. A null matrix is treated as the identity matrix.
     */
    public  int addLongLine(LineSegment line, Matrix matrix) {
        // Reading cppInstance once keeps the proxy and its mInstance handle consistent for this
        // call.
        CppProxy proxy = (CppProxy)cppInstance;
        // getValues writes nine floats row by row. The identity yields [1,0,0,0,1,0,0,0,1], and
        // scale(2, 3) yields [2,0,0,0,3,0,0,0,1].
        float[] values = new float[9];
        (matrix == null ? new Matrix() : matrix).getValues(values);
        return CppProxy.callAddLongLine(proxy, proxy.mInstance, line, values);
    }
    /**
     * Get the long line count.
     */
    public  int getCount() {  return CppProxy.callGetCount((CppProxy)cppInstance, cppInstance.mInstance); }
    /**
     * Get the long line by specified index.
     */
    public  LineSegment getLongLine(int index) {  return CppProxy.callGetLongLine((CppProxy)cppInstance, cppInstance.mInstance, index); }
    /**
     * Get all long lines.
     */
    public  LineSegment[]  getLongLines() {  return CppProxy.callGetLongLines((CppProxy)cppInstance, cppInstance.mInstance); }
    /**
     * Remove all long lines.
     */
    public  void removeAllLongLines() {  CppProxy.callRemoveAllLongLines((CppProxy)cppInstance, cppInstance.mInstance); }
    /**
     * Remove a long line by specified index.
     */
    public  int removeLongLine(int index) {  return CppProxy.callRemoveLongLine((CppProxy)cppInstance, cppInstance.mInstance, index); }
    /**
     * Set the long line by specified index. A null matrix is treated as the identity matrix.
     */
    public  int setLongLine(int index, LineSegment line, Matrix matrix) {
        CppProxy proxy = (CppProxy)cppInstance;
        // The values are flattened as in addLongLine, with the identity substituted for a null
        // matrix.
        float[] values = new float[9];
        (matrix == null ? new Matrix() : matrix).getValues(values);
        // No bounds check on the index here. Native code decides which indices are accepted.
        return CppProxy.callSetLongLine(proxy, proxy.mInstance, index, line, values);
    }

    public static class CppProxy extends IntermediateResultUnit.CppProxy 
    {
        public CppProxy(long nativeRef)
        {
            super(nativeRef);
        }
        /**
         * Initialized in the static block, not inline, so it is not a constant expression.
         * Accessing it makes the JVM initialize this class.
         */
        public static final int defaultValue;

        static {
            defaultValue = 0;
        }

        /**
         * Changing methods lock the proxy, so concurrent adds, sets and removals on one unit are
         * serialized.
         */
        private synchronized native int nativeAddLongLine(long nativeRef,LineSegment line,float[] matrix);

        /**
         * Add a long line.
         */
        public static
        int callAddLongLine(CppProxy proxy, long nativeRef, LineSegment line,float[] matrix) {
                return proxy.nativeAddLongLine(nativeRef,line,matrix);
        }
        /**
         * Count and getters take no lock. Only the mutating methods synchronize on the proxy.
         */
        private native int nativeGetCount(long nativeRef);

        /**
         * Get the long line count.
         */
        public static
        int callGetCount(CppProxy proxy, long nativeRef) {
                return proxy.nativeGetCount(nativeRef);
        }
        private native LineSegment nativeGetLongLine(long nativeRef,int index);

        /**
         * Get the long line by specified index.
         */
        public static
        LineSegment callGetLongLine(CppProxy proxy, long nativeRef, int index) {
                return proxy.nativeGetLongLine(nativeRef,index);
        }
        private native LineSegment[]  nativeGetLongLines(long nativeRef);

        /**
         * Get all long lines.
         */
        public static
        LineSegment[]  callGetLongLines(CppProxy proxy, long nativeRef) {
                return proxy.nativeGetLongLines(nativeRef);
        }
        private synchronized native void nativeRemoveAllLongLines(long nativeRef);

        /**
         * Remove all long lines.
         */
        public static
        void callRemoveAllLongLines(CppProxy proxy, long nativeRef) {
                proxy.nativeRemoveAllLongLines(nativeRef);
        }
        private synchronized native int nativeRemoveLongLine(long nativeRef,int index);

        /**
         * Remove a long line by specified index.
         */
        public static
        int callRemoveLongLine(CppProxy proxy, long nativeRef, int index) {
                return proxy.nativeRemoveLongLine(nativeRef,index);
        }
        private synchronized native int nativeSetLongLine(long nativeRef,int index,LineSegment line,float[] matrix);

        /**
         * Set the long line by specified index.
         */
        public static
        int callSetLongLine(CppProxy proxy, long nativeRef, int index, LineSegment line,float[] matrix) {
                return proxy.nativeSetLongLine(nativeRef,index,line,matrix);
        }
    }
}
