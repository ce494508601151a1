/*
 * Gives read access to a deskewed-image result held natively. Each getter casts cppInstance to the
 * nested CppProxy and calls its static helper with the proxy's handle, which reaches the matching
 * private native method. Nothing is cached, so every call goes to native code. getCppProxy
 * supplies that proxy type to the base class.
 */
package com.talreren.ddn;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.CapturedResultItem;
import com.talreren.core.basic_structures.EnumCrossVerificationStatus;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.Quadrilateral;

public class DeskewedImageResultItem extends CapturedResultItem {
    public Quadrilateral getSourceDeskewQuad() {
        CppProxy cppProxy = (CppProxy) this.cppInstance;
        return CppProxy.callGetSourceDeskewQuad(cppProxy, cppProxy.mInstance);
    }

    public ImageData getImageData() {
        CppProxy cppProxy = (CppProxy) this.cppInstance;
        return CppProxy.callGetImageData(cppProxy, cppProxy.mInstance);
    }

    /**
     * Returns an identity matrix unless native code yields exactly nine floats, which are then
     * loaded in Matrix.setValues order.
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

    /**
     * The returned int is annotated as one of the EnumCrossVerificationStatus values.
     */
    @EnumCrossVerificationStatus
    public int getCrossVerificationStatus() {
        CppProxy cppProxy = (CppProxy) this.cppInstance;
        return CppProxy.callGetCrossVerificationStatus(cppProxy, cppProxy.mInstance);
    }

    public DeskewedImageResultItem(long instance) {
        super(instance);
    }

    /**
     * Asks the base proxy factory for a proxy of this nested type for the given handle and casts
     * the result.
     */
    @Override
    public CppProxy getCppProxy(long instance) {
        // Reading the field forces the proxy class to be initialized
        int initialized = CppProxy.initialized;
        return (CppProxy) CapturedResultItem.CppProxy.getInstance(instance, CppProxy.class);
    }

    /**
     * Each static helper forwards the handle to the proxy's private native method of the same name
     * without checking it.
     */
    public static class CppProxy extends CapturedResultItem.CppProxy {
        /**
         * A non-constant final value, so reading it from getCppProxy runs this class's static
         * block.
         */
        public static final int initialized;

        static {
            initialized = 0;
        }

        public static int callGetCrossVerificationStatus(CppProxy cppProxy, long instance) {
            return cppProxy.nativeGetCrossVerificationStatus(instance);
        }

        public static ImageData callGetImageData(CppProxy cppProxy, long instance) {
            return cppProxy.nativeGetImageData(instance);
        }

        public static float[] callGetOriginalToLocalMatrix(CppProxy cppProxy, long instance) {
            return cppProxy.nativeGetOriginalToLocalMatrix(instance);
        }

        public static Quadrilateral callGetSourceDeskewQuad(CppProxy cppProxy, long instance) {
            return cppProxy.nativeGetSourceDeskewQuad(instance);
        }

        public CppProxy(long instance) {
            super(instance);
        }

        @EnumCrossVerificationStatus
        private native int nativeGetCrossVerificationStatus(long instance);

        private native ImageData nativeGetImageData(long instance);

        private native float[] nativeGetOriginalToLocalMatrix(long instance);

        private native Quadrilateral nativeGetSourceDeskewQuad(long instance);
    }
}
