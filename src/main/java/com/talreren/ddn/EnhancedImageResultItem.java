/*
 * Gives read access to an enhanced-image result held natively: its image data and its
 * original-to-local transform. Getters cast cppInstance to the nested CppProxy and forward its
 * handle to native methods on each call.
 */
package com.talreren.ddn;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.CapturedResultItem;
import com.talreren.core.basic_structures.ImageData;

public class EnhancedImageResultItem extends CapturedResultItem {
    public ImageData getImageData() {
        CppProxy cppProxy = (CppProxy) this.cppInstance;
        return CppProxy.callGetImageData(cppProxy, cppProxy.mInstance);
    }

    /**
     * Falls back to an identity matrix when the native array is null or not exactly nine values
     * long.
     */
    public Matrix getOriginalToLocalMatrix() {
        CppProxy cppProxy = (CppProxy) this.cppInstance;
        float[] values = CppProxy.callGetOriginalToLocalMatrix(cppProxy, cppProxy.mInstance);
        Matrix matrix = new Matrix();
        if (values != null && values.length == 9) {
            matrix.setValues(values);
        }
        return matrix;
    }

    public EnhancedImageResultItem(long instance) {
        super(instance);
    }

    /**
     * Obtains a proxy of the nested type for the handle from the base class factory.
     */
    @Override
    public CppProxy getCppProxy(long instance) {
        // Reading the field forces the proxy class to be initialized
        int initialized = CppProxy.initialized;
        return (CppProxy) CapturedResultItem.CppProxy.getInstance(instance, CppProxy.class);
    }

    public static class CppProxy extends CapturedResultItem.CppProxy {
        /**
         * Set in a static block, so the field is not a compile-time constant and reading it runs
         * that block.
         */
        public static final int initialized;

        static {
            initialized = 0;
        }

        public static ImageData callGetImageData(CppProxy cppProxy, long instance) {
            return cppProxy.nativeGetImageData(instance);
        }

        public static float[] callGetOriginalToLocalMatrix(CppProxy cppProxy, long instance) {
            return cppProxy.nativeGetOriginalToLocalMatrix(instance);
        }

        public CppProxy(long instance) {
            super(instance);
        }

        private native ImageData nativeGetImageData(long instance);

        private native float[] nativeGetOriginalToLocalMatrix(long instance);
    }
}
