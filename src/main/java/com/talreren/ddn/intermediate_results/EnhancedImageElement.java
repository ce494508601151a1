/*
 * Wraps a native enhanced-image element. The public constructor asks native code for a new
 * instance and passes its handle to RegionObjectElement. setImageData goes through the nested
 * CppProxy, which passes the proxy's mInstance handle and the image to a native method and returns
 * that method's int result.
 */
package com.talreren.ddn.intermediate_results;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.intermediate_results.RegionObjectElement;

public  class EnhancedImageElement extends RegionObjectElement
{

    @Override
    public EnhancedImageElement.CppProxy getCppProxy(long ptr)
    {
        // reading the field makes sure CppProxy is initialized
        int value = CppProxy.defaultValue;
        return (CppProxy)CppProxy.getInstance(ptr,CppProxy.class);
    }

    private static native long nativeCreateInstance();
    public EnhancedImageElement(){
        super(nativeCreateInstance());
    }

    private EnhancedImageElement(long instance){
        super(instance);
    }

    /**
     * Set the image data.
     */
    public  int setImageData(ImageData image) {  return CppProxy.callSetImageData((CppProxy)cppInstance, cppInstance.mInstance, image); }

    public static class CppProxy extends RegionObjectElement.CppProxy 
    {
        public CppProxy(long nativeRef)
        {
            super(nativeRef);
        }
        public static final int defaultValue;

        static {
            // Set in a static block rather than as a constant initializer, so the read in
            // getCppProxy cannot be inlined and does force this class to initialize.
            defaultValue = 0;
        }

        /**
         * Synchronized on the proxy object, so native calls through one proxy run one at a time.
         */
        private synchronized native int nativeSetImageData(long nativeRef,ImageData image);

        /**
         * Set the image data.
         */
        public static
        int callSetImageData(CppProxy proxy, long nativeRef, ImageData image) {
                return proxy.nativeSetImageData(nativeRef,image);
        }
    }
}
