/*
 * Gives Java access to a native intermediate result that holds enhanced grayscale image data, with
 * get and set forwarded to native methods through the handle stored in this unit's proxy.
 */
package com.talreren.core.intermediate_results;

import com.talreren.core.basic_structures.ImageData;

public class EnhancedGrayscaleImageUnit extends IntermediateResultUnit {
    private EnhancedGrayscaleImageUnit(long instance) {
        super(instance);
    }

    /**
     * Called from the base constructor; the getters and setters later cast cppInstance to the
     * proxy class passed here, so the two must match.
     */
    @Override
    public EnhancedGrayscaleImageUnit.CppProxy getCppProxy(long instance) {
        return (EnhancedGrayscaleImageUnit.CppProxy) IntermediateResultUnit.CppProxy.getInstance(instance, EnhancedGrayscaleImageUnit.CppProxy.class);
    }

    /**
     * Get the image data.
     */
    public ImageData getImageData() {
        return ((EnhancedGrayscaleImageUnit.CppProxy) cppInstance).nativeGetImageData(cppInstance.mInstance);
    }

    /**
     * Set the image data.
     */
    public int setImageData(ImageData imageData) {
        return ((EnhancedGrayscaleImageUnit.CppProxy) cppInstance).nativeSetImageData(cppInstance.mInstance, imageData);
    }

    public static class CppProxy extends IntermediateResultUnit.CppProxy {
        public CppProxy(long instance) {
            super(instance);
        }

        private native ImageData nativeGetImageData(long instance);

        private native int nativeSetImageData(long instance, ImageData data);
    }
}
