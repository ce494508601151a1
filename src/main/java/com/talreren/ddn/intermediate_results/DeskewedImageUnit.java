/*
 * Holds a single deskewed image element in a native intermediate result unit, with one getter and
 * one setter rather than a list. Both go through the nested CppProxy to synchronized native
 * methods. The setter flattens an optional Android Matrix to nine row-major floats and uses the
 * identity when none is given.
 */
package com.talreren.ddn.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class DeskewedImageUnit extends IntermediateResultUnit {
    /**
     * @exclude
     */
    @Override
    public DeskewedImageUnit.CppProxy getCppProxy(long nativeRef)
    {
        int state = DeskewedImageUnit.CppProxy.defaultState;
        // The inherited getInstance lookup returns the proxy for this native reference and class,
        // which is then narrowed to the nested type.
        return (DeskewedImageUnit.CppProxy)DeskewedImageUnit.CppProxy.getInstance(nativeRef, DeskewedImageUnit.CppProxy.class);
    }

    /**
     * @exclude
     */
    public DeskewedImageUnit(long cppInstance) {
        super(cppInstance);
    }

    public DeskewedImageElement getDeskewedImage() {
        DeskewedImageUnit.CppProxy __cpp_inst = (DeskewedImageUnit.CppProxy) this.cppInstance;
        return DeskewedImageUnit.CppProxy.getDeskewedImage(__cpp_inst, __cpp_inst.mInstance);
    }
    
    /**
     * With a null matrix the native side receives 1,0,0, 0,1,0, 0,0,1. The element and the
     * flattened matrix are sent together in a single call.
     */
    public int setDeskewedImage(DeskewedImageElement element, Matrix matrix) {
        DeskewedImageUnit.CppProxy __cpp_inst = (DeskewedImageUnit.CppProxy) this.cppInstance;
        // A missing matrix is passed on as the identity matrix
        float[] matrixValues = new float[9];
        (matrix == null ? new Matrix() : matrix).getValues(matrixValues);
        return DeskewedImageUnit.CppProxy.setDeskewedImage(__cpp_inst, __cpp_inst.mInstance, element, matrixValues);
    }
    
    /**
     * @exclude
     */
    public static class CppProxy extends IntermediateResultUnit.CppProxy {
        public static final int defaultState = 0;

        public static DeskewedImageElement getDeskewedImage(DeskewedImageUnit.CppProxy __next,
                                                                  long __in) {
            return __next.nativeGetDeskewedImage(__in);
        }

        public static int setDeskewedImage(DeskewedImageUnit.CppProxy __next, long __in,
                                              DeskewedImageElement deskewedImage, float[] matrix) {
            // Forwards the element and the nine floats to the native method on the given proxy,
            // using __in as the self pointer.
            return __next.nativeSetDeskewedImage(__in, deskewedImage, matrix);
        }

        public CppProxy(long nativeRef)
        {
            super(nativeRef);
        }

        /**
         * The getter and the setter both lock this proxy, so they never overlap on the same proxy.
         */
        private synchronized native DeskewedImageElement nativeGetDeskewedImage(long private_selfPtr);

        private synchronized native int nativeSetDeskewedImage(long private_selfPtr,
                                                  DeskewedImageElement deskewedImage,
                                                  float[] matrix);
    }
}
