/*
 * Wraps a native collection of decoded barcode elements behind a Java facade. Each public method
 * casts the inherited cppInstance to this class's CppProxy. It then passes that proxy's native
 * handle, mInstance, to a static proxy helper that calls the matching native method, so reads and
 * writes act on the native unit rather than on Java-side state. The setter first turns an Android
 * Matrix into nine floats before the native call.
 */
package com.talreren.dbr.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class DecodedBarcodesUnit extends IntermediateResultUnit
{
    public DecodedBarcodesUnit(long instance)
    {
        super(instance);
    }

    /**
     * Supplies the proxy of this class's own nested type, which every method below casts
     * cppInstance to.
     */
    @Override
    public CppProxy getCppProxy(long instance) {
        return (CppProxy) CppProxy.getInstance(instance, CppProxy.class);
    }

    public int getCount(){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.getCount6(proxy, proxy.mInstance);
    }
    /**
     * The index reaches native code without any range check on the Java side.
     */
    public DecodedBarcodeElement getDecodedBarcode(int index){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.getDecodedBarcode2(proxy, proxy.mInstance, index);
    }
    public DecodedBarcodeElement[] getDecodedBarcodes(){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.getDecodedBarcodes2(proxy, proxy.mInstance);
    }
    public void removeAllDecodedBarcodes(){
        CppProxy proxy = (CppProxy) cppInstance;
        CppProxy.removeAllDecodedBarcodes2(proxy, proxy.mInstance);
    }
    /**
     * Matrix.getValues writes the 3x3 matrix row by row into the nine-element array, so a null
     * matrix sends 1,0,0,0,1,0,0,0,1. The int returned comes straight from the native call and is
     * not checked here.
     */
    public int setDecodedBarcode(DecodedBarcodeElement decodedBarcode, Matrix matrix){
        CppProxy proxy = (CppProxy) cppInstance;
        float[] values = new float[9];
        // A missing matrix means the identity transform.
        if (null == matrix){
            matrix = new Matrix();
        }
        matrix.getValues(values);
        return CppProxy.setDecodedBarcode2(proxy, proxy.mInstance, decodedBarcode, values);
    }

    public static class CppProxy extends IntermediateResultUnit.CppProxy{
        public CppProxy(long instance) {super(instance);}

        public static final int DEFAULT_VALUE = 0;

        public static int getCount6(CppProxy obj, long mInstance){
            return obj.nativeGetCount(mInstance);
        }
        private native int nativeGetCount(long nativeRef);

        public static DecodedBarcodeElement getDecodedBarcode2(CppProxy obj, long mInstance, int index){
            return obj.nativeGetDecodedBarcode(mInstance, index);
        }
        private native DecodedBarcodeElement nativeGetDecodedBarcode(long nativeRef, int index);

        public static DecodedBarcodeElement[] getDecodedBarcodes2(CppProxy obj, long mInstance){
            return obj.nativeGetDecodedBarcodes(mInstance);
        }
        private native DecodedBarcodeElement[] nativeGetDecodedBarcodes(long nativeRef);

        public static void removeAllDecodedBarcodes2(CppProxy obj, long mInstance){
            obj.nativeRemoveAllDecodedBarcodes(mInstance);
        }
        /**
         * Declared synchronized, so removal and the setter below lock the proxy object while the
         * getters above take no lock.
         */
        private synchronized native void nativeRemoveAllDecodedBarcodes(long nativeRef);

        public static int setDecodedBarcode2(CppProxy obj, long mInstance, DecodedBarcodeElement decodedBarcode, float[] matrix){
            return obj.nativeSetDecodedBarcode(mInstance, decodedBarcode, matrix);
        }
        private native synchronized int nativeSetDecodedBarcode(long nativeRef, DecodedBarcodeElement decodedBarcode, float[] matrix);

    }
}
