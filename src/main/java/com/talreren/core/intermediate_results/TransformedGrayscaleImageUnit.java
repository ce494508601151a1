package com.talreren.core.intermediate_results;

import com.talreren.core.basic_structures.ImageData;

/**
 * {@link IntermediateResultUnit} that contains transformed images.
 */
public class TransformedGrayscaleImageUnit extends IntermediateResultUnit{

    /**
     * The TransformedGrayscaleImageUnit.CppProxy is an internal class that forwards calls to the native library.
     */
    public static class CppProxy extends IntermediateResultUnit.CppProxy {
        public static final int DEFAULT_VALUE = 0;
    
        private native ImageData nativeGetImageData(long native_data);
    
        private native int nativeSetImageData(long native_data, ImageData bytes);
    
        public static ImageData callGetImageData(CppProxy obj,long native_data){
            return obj.nativeGetImageData(native_data);
        }
    
        public static int callSetImageData(CppProxy obj,long native_data, ImageData imageData){
            return obj.nativeSetImageData(native_data,imageData);
        }
    
        public CppProxy(long pointer) {
            super(pointer);
        }
    }

    @Override
    public TransformedGrayscaleImageUnit.CppProxy getCppProxy(long native_data) {
        return (TransformedGrayscaleImageUnit.CppProxy) IntermediateResultUnit.CppProxy.getInstance(native_data,TransformedGrayscaleImageUnit.CppProxy.class);
    }

    private TransformedGrayscaleImageUnit(long native_data) {
        super(native_data);
    }

    /**
     * Gets the image data.
     * @return The image data.
     */
    public ImageData getImageData() {
        TransformedGrayscaleImageUnit.CppProxy proxy = (TransformedGrayscaleImageUnit.CppProxy) cppInstance;
        return CppProxy.callGetImageData(proxy,proxy.mInstance);
    }

    /**
     * specifies the image data.
     * @param imageData The image data.
     * @return The result code returned by the native call.
     */
    public int setImageData(ImageData imageData) {
        TransformedGrayscaleImageUnit.CppProxy proxy = (TransformedGrayscaleImageUnit.CppProxy) cppInstance;
        return CppProxy.callSetImageData(proxy,proxy.mInstance,imageData);
    }
}
