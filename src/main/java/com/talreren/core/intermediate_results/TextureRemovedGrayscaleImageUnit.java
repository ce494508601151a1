package com.talreren.core.intermediate_results;

import com.talreren.core.basic_structures.ImageData;

/**
 * {@link IntermediateResultUnit} that contains texture-removed grayscale images.
 */
public class TextureRemovedGrayscaleImageUnit extends IntermediateResultUnit{

    /**
     * The TextureRemovedGrayscaleImageUnit.CppProxy is an internal class that forwards calls to the native library.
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
    public TextureRemovedGrayscaleImageUnit.CppProxy getCppProxy(long native_data) {
        return (TextureRemovedGrayscaleImageUnit.CppProxy) IntermediateResultUnit.CppProxy.getInstance(native_data,TextureRemovedGrayscaleImageUnit.CppProxy.class);
    }

    private TextureRemovedGrayscaleImageUnit(long native_data) {
        super(native_data);
    }

    /**
     * Gets the image data.
     * @return The image data.
     */
    public ImageData getImageData() {
        TextureRemovedGrayscaleImageUnit.CppProxy proxy = (TextureRemovedGrayscaleImageUnit.CppProxy) cppInstance;
        return CppProxy.callGetImageData(proxy,proxy.mInstance);
    }

    /**
     * Specifies the image data.
     * @param imageData The image data.
     * @return The result code returned by the native call.
     */
    public int setImageData(ImageData imageData) {
        TextureRemovedGrayscaleImageUnit.CppProxy proxy = (TextureRemovedGrayscaleImageUnit.CppProxy) cppInstance;
        return CppProxy.callSetImageData(proxy,proxy.mInstance,imageData);
    }
}
