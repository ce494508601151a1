/*
 * Gives Java access to a native intermediate result that holds binary image data, reading and
 * writing that data through native calls on the handle held by its proxy.
 */
package com.talreren.core.intermediate_results;

import com.talreren.core.basic_structures.ImageData;

public class BinaryImageUnit extends IntermediateResultUnit {
    private BinaryImageUnit(long instance) {
        super(instance);
    }

    /**
     * The base constructor calls this to build the proxy, so returning this class's CppProxy is
     * what makes the casts in the getter and setter valid.
     */
    @Override
    public CppProxy getCppProxy(long instance) {
        return (CppProxy) IntermediateResultUnit.CppProxy.getInstance(instance, CppProxy.class);
    }

    /**
     * Get the image data.
     */
    public ImageData getImageData() {
        return ((CppProxy) cppInstance).nativeGetImageData(cppInstance.mInstance);
    }

    /**
     * Set the image data.
     */
    public int setImageData(ImageData imageData) {
        return ((CppProxy) cppInstance).nativeSetImageData(cppInstance.mInstance, imageData);
    }

    public static class CppProxy extends IntermediateResultUnit.CppProxy {
        public CppProxy(long instance) {
            super(instance);
        }

        private native ImageData nativeGetImageData(long instance);

        private native int nativeSetImageData(long instance, ImageData data);
    }

}
