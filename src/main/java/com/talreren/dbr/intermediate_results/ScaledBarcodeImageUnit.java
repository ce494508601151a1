/*
 * Holds a scaled barcode image in a native unit and exposes one getter and one setter for it. Both
 * cast the inherited cppInstance to the nested CppProxy and pass its native handle, along with the
 * ImageData for the setter, to native code. The setter returns the native int result.
 */
package com.talreren.dbr.intermediate_results;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class ScaledBarcodeImageUnit extends IntermediateResultUnit
{
    public ScaledBarcodeImageUnit(long instance)
    {
        super(instance);
    }

    /**
     * Returns the nested CppProxy type that getImageData and setImageData cast cppInstance to.
     */
    @Override
    public CppProxy getCppProxy(long instance) {
        return (CppProxy) CppProxy.getInstance(instance, CppProxy.class);
    }

    public ImageData getImageData(){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.getImageData5(proxy, proxy.mInstance);
    }
    public int setImageData(ImageData imageData){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.setImageData4(proxy, proxy.mInstance, imageData);
    }

    public static class CppProxy extends IntermediateResultUnit.CppProxy
    {
        public CppProxy(long instance) {super(instance);}

        public static final int DEFAULT_VALUE = 0;

        public static ImageData getImageData5(CppProxy obj, long mInstance){
            return obj.nativeGetImageData(mInstance);
        }
        private native ImageData nativeGetImageData(long nativeRef);

        public static int setImageData4(CppProxy obj, long mInstance, ImageData imageData){
            return obj.nativeSetImageData(mInstance, imageData);
        }
        /**
         * synchronized locks the proxy object for the write only, while getImageData runs without
         * the lock.
         */
        private native synchronized int nativeSetImageData(long nativeRef, ImageData imageData);
    }
}
