/*
 * Gives Java access to a native list of candidate quadrilateral edges held by an intermediate
 * result unit. Each public method casts the inherited cppInstance to the nested CppProxy and
 * passes that proxy, with its mInstance pointer, to a static forwarder that calls the matching
 * native method and returns its result unchanged. Methods that take an Android Matrix first
 * flatten it to nine floats, using the identity when none is given. The native calls that change
 * the list are synchronized on the proxy object; the reads are not.
 */
package com.talreren.ddn.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.Edge;
import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class CandidateQuadEdgesUnit extends IntermediateResultUnit {
    /**
     * @exclude
     */
    @Override
    public CandidateQuadEdgesUnit.CppProxy getCppProxy(long nativeRef)
    {
        int state = CandidateQuadEdgesUnit.CppProxy.defaultState;
        // Gets the proxy from the inherited getInstance lookup, keyed by the native reference and
        // this proxy class, and narrows it to the nested type.
        return (CandidateQuadEdgesUnit.CppProxy)CandidateQuadEdgesUnit.CppProxy.getInstance(nativeRef, CandidateQuadEdgesUnit.CppProxy.class);
    }

    /**
     * @exclude
     */
    public CandidateQuadEdgesUnit(long cppInstance)
    {
        super(cppInstance);
    }

    /**
     * Matrix.getValues writes the 3x3 matrix into the nine-element array row by row, so a
     * translation by (5, 7) arrives as 1,0,5, 0,1,7, 0,0,1. The int from the native side is
     * returned as is.
     */
    public int addCandidateQuadEdge(Edge edge, Matrix matrix) {
        CandidateQuadEdgesUnit.CppProxy __cpp_inst = (CandidateQuadEdgesUnit.CppProxy) cppInstance;
        // A missing matrix is passed on as the identity matrix
        float[] matrixValues = new float[9];
        (matrix == null ? new Matrix() : matrix).getValues(matrixValues);
        return CandidateQuadEdgesUnit.CppProxy.addCandidateQuadEdge(__cpp_inst, __cpp_inst.mInstance, edge, matrixValues);
    }

    /**
     * Reads one edge by index. Java does no bounds check here, so an out-of-range index is handled
     * entirely by the native code.
     */
    public Edge getCandidateQuadEdge(int index) {
        CandidateQuadEdgesUnit.CppProxy __cpp_inst = (CandidateQuadEdgesUnit.CppProxy) cppInstance;
        return CandidateQuadEdgesUnit.CppProxy.getCandidateQuadEdge(__cpp_inst, __cpp_inst.mInstance, index);
    }

    /**
     * Returns every edge as one array from a single native call, instead of a getCount call
     * followed by one read per index.
     */
    public Edge[] getCandidateQuadEdges() {
        CandidateQuadEdgesUnit.CppProxy __cpp_inst = (CandidateQuadEdgesUnit.CppProxy) cppInstance;
        return CandidateQuadEdgesUnit.CppProxy.getCandidateQuadEdges(__cpp_inst, __cpp_inst.mInstance);
    }

    public int getCount() {
        CandidateQuadEdgesUnit.CppProxy __cpp_inst = (CandidateQuadEdgesUnit.CppProxy) cppInstance;
        return CandidateQuadEdgesUnit.CppProxy.getCount(__cpp_inst, __cpp_inst.mInstance);
    }

    public void removeAllCandidateQuadEdges() {
        CandidateQuadEdgesUnit.CppProxy __cpp_inst = (CandidateQuadEdgesUnit.CppProxy) cppInstance;
        CandidateQuadEdgesUnit.CppProxy.removeAllCandidateQuadEdges(__cpp_inst, __cpp_inst.mInstance);
    }

    /**
     * Removes by index through a synchronized native call; the int result comes straight from
     * native code.
     */
    public int removeCandidateQuadEdge(int index) {
        CandidateQuadEdgesUnit.CppProxy __cpp_inst = (CandidateQuadEdgesUnit.CppProxy) cppInstance;
        return CandidateQuadEdgesUnit.CppProxy.removeCandidateQuadEdge(__cpp_inst, __cpp_inst.mInstance, index);
    }

    /**
     * Flattens the matrix the same way as addCandidateQuadEdge, so a null matrix means identity;
     * the index picks which stored edge is replaced.
     */
    public int setCandidateQuadEdge(int index, Edge edge, Matrix matrix) {
        CandidateQuadEdgesUnit.CppProxy __cpp_inst = (CandidateQuadEdgesUnit.CppProxy) cppInstance;
        // A missing matrix is passed on as the identity matrix
        float[] matrixValues = new float[9];
        (matrix == null ? new Matrix() : matrix).getValues(matrixValues);
        return CandidateQuadEdgesUnit.CppProxy.setCandidateQuadEdge(__cpp_inst, __cpp_inst.mInstance, index, edge, matrixValues);
    }

    /**
     * @exclude
     */
    public static class CppProxy extends IntermediateResultUnit.CppProxy {
        public static final int defaultState = 0;

        /**
         * Each forwarder receives the proxy as __next and the native pointer as __in, so the
         * instance native runs on that proxy, and any lock it takes is that proxy's monitor.
         */
        public static int addCandidateQuadEdge(CandidateQuadEdgesUnit.CppProxy __next, long __in, Edge edge, float[] matrix) {
            return __next.nativeAddCandidateQuadEdge(__in, edge, matrix);
        }

        public static Edge getCandidateQuadEdge(CandidateQuadEdgesUnit.CppProxy __next, long __in, int index) {
            return __next.nativeGetCandidateQuadEdge(__in, index);
        }

        public static Edge[] getCandidateQuadEdges(CandidateQuadEdgesUnit.CppProxy __next, long __in) {
            return __next.nativeGetCandidateQuadEdges(__in);
        }

        public static int getCount(CandidateQuadEdgesUnit.CppProxy __next, long __in) {
            return __next.nativeGetCount(__in);
        }

        public static void removeAllCandidateQuadEdges(CandidateQuadEdgesUnit.CppProxy __next, long __in) {
            __next.nativeRemoveAllCandidateQuadEdges(__in);
        }

        public static int removeCandidateQuadEdge(CandidateQuadEdgesUnit.CppProxy __next, long __in, int index) {
            return __next.nativeRemoveCandidateQuadEdge(__in, index);
        }

        public static int setCandidateQuadEdge(CandidateQuadEdgesUnit.CppProxy __next, long __in, int index, Edge edge, float[] matrix) {
            return __next.nativeSetCandidateQuadEdge(__in, index, edge, matrix);
        }

        public CppProxy(long nativeRef)
        {
            // Hands the native reference to the base proxy; the mInstance read by the unit methods
            // is inherited, not declared here.
            super(nativeRef);
        }

        /**
         * Adding, removing and setting are synchronized on this proxy, so two such calls on one
         * proxy run one at a time. The getters and getCount below take no lock.
         */
        private synchronized native int nativeAddCandidateQuadEdge(long private_selfPtr, Edge edge, float[] matrix);

        private native Edge nativeGetCandidateQuadEdge(long private_selfPtr, int index);

        private native Edge[] nativeGetCandidateQuadEdges(long private_selfPtr);

        private native int nativeGetCount(long private_selfPtr);

        private synchronized native void nativeRemoveAllCandidateQuadEdges(long private_selfPtr);

        private synchronized native int nativeRemoveCandidateQuadEdge(long private_selfPtr, int index);

        private synchronized native int nativeSetCandidateQuadEdge(long private_selfPtr, int index,                          Edge edge, float[] matrix);
    }
}
