/*
 * Wraps a native intermediate result that holds contours and their hierarchy vectors. Reads go
 * straight to native methods, while setContours first flattens an Android Matrix into nine floats
 * for native code.
 */
package com.talreren.core.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.Contour;
import com.talreren.core.basic_structures.Vector4;

public class ContoursUnit extends IntermediateResultUnit {
    private ContoursUnit(long instance) {
        super(instance);
    }

    /**
     * Returning this subclass's proxy type lets the casts in every method succeed.
     */
    @Override
    public ContoursUnit.CppProxy getCppProxy(long instance) {
        return (ContoursUnit.CppProxy) IntermediateResultUnit.CppProxy.getInstance(instance, ContoursUnit.CppProxy.class);
    }

    public Contour[] getContours() {
        return ((CppProxy) cppInstance).nativeGetContours(cppInstance.mInstance);
    }

    /**
     * A null matrix is replaced by a new Matrix, which is the identity, so native code always gets
     * nine values in the row-major order that getValues writes.
     */
    public int setContours(Contour[] contours, Vector4[] hierarchies, Matrix matrix) {
        float[] matrixValues = new float[9];
        (matrix == null ? new Matrix() : matrix).getValues(matrixValues);
        return ((CppProxy) cppInstance).nativeSetContours(cppInstance.mInstance, contours, hierarchies, matrixValues);
    }

    public int getCount() {
        return ((CppProxy) cppInstance).nativeGetCount(cppInstance.mInstance);

    }

    public Vector4[] getHierarchies() {
        return ((CppProxy) cppInstance).nativeGetHierarchies(cppInstance.mInstance);

    }

    public static class CppProxy extends IntermediateResultUnit.CppProxy {
        public CppProxy(long instance) {
            super(instance);
        }

        private native Contour[] nativeGetContours(long instance);

        private native int nativeSetContours(long instance, Contour[] ctrs, Vector4[] hierarchies, float[] matrix);

        private native int nativeGetCount(long instance);

        private native Vector4[] nativeGetHierarchies(long instance);
    }
}
