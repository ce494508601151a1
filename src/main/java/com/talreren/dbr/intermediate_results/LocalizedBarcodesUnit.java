/*
 * Manages a native, index-addressed list of localized barcode elements. Callers can count, read
 * one or all, append, replace at an index, remove one or clear. Every method casts the inherited
 * cppInstance to the nested CppProxy and forwards its native handle mInstance to a static helper
 * that invokes the native call, so no list is kept on the Java side. The add and set methods
 * flatten an Android Matrix into nine floats first, and every mutating native method is
 * synchronized on the proxy.
 */
package com.talreren.dbr.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class LocalizedBarcodesUnit extends IntermediateResultUnit
{
    public LocalizedBarcodesUnit(long instance)
    {
        super(instance);
    }

    @Override
    public CppProxy getCppProxy(long instance) {
        return (CppProxy) CppProxy.getInstance(instance, CppProxy.class);
    }

    /**
     * Matrix.getValues writes the 3x3 matrix row by row into values, so a null matrix sends
     * 1,0,0,0,1,0,0,0,1. The int returned is the native result, unchanged.
     */
    public int addLocalizedBarcode(LocalizedBarcodeElement localizedBarcode, Matrix matrix){
        CppProxy proxy = (CppProxy) cppInstance;
        float[] values = new float[9];
        // A missing matrix means the identity transform.
        if (null == matrix){
            matrix = new Matrix();
        }
        matrix.getValues(values);
        return CppProxy.addLocalizedBarcode2(proxy, proxy.mInstance, localizedBarcode, values);
    }
    public int getCount(){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.getCount7(proxy, proxy.mInstance);
    }
    /**
     * The index goes to native code without a Java-side range check. getCount gives the number of
     * elements only as of the moment it is called.
     */
    public LocalizedBarcodeElement getLocalizedBarcode(int index){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.getLocalizedBarcode2(proxy, proxy.mInstance, index);
    }
    public LocalizedBarcodeElement[] getLocalizedBarcodes(){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.getLocalizedBarcodes2(proxy, proxy.mInstance);
    }
    public void removeAllLocalizedBarcodes(){
        CppProxy proxy = (CppProxy) cppInstance;
        CppProxy.removeAllLocalizedBarcodes2(proxy, proxy.mInstance);
    }
    public int removeLocalizedBarcode(int index){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.removeLocalizedBarcode2(proxy, proxy.mInstance, index);
    }
    /**
     * Replaces the element at the given index after the same matrix flattening as
     * addLocalizedBarcode, with a null matrix again becoming the identity array.
     */
    public int setLocalizedBarcode(int index, LocalizedBarcodeElement localizedBarcode, Matrix matrix){
        CppProxy proxy = (CppProxy) cppInstance;
        float[] values = new float[9];
        // A missing matrix means the identity transform.
        if (null == matrix){
            matrix = new Matrix();
        }
        matrix.getValues(values);
        return CppProxy.setLocalizedBarcode2(proxy, proxy.mInstance, index, localizedBarcode, values);
    }

    public static class CppProxy extends IntermediateResultUnit.CppProxy{
        public CppProxy(long instance) {super(instance);}

        public static final int DEFAULT_VALUE = 0;

        public static int addLocalizedBarcode2(CppProxy obj, long mInstance, LocalizedBarcodeElement localizedBarcode, float[] matrix){
            return obj.nativeAddLocalizedBarcode(mInstance, localizedBarcode, matrix);
        }
        /**
         * synchronized makes add, remove and set calls on the same proxy run one at a time.
         * getCount and the getters take no lock, so a count read by one thread may change before
         * another thread's index-based call.
         */
        private native synchronized int nativeAddLocalizedBarcode(long nativeRef, LocalizedBarcodeElement localizedBarcode, float[] matrix);

        public static int getCount7(CppProxy obj, long mInstance){
            return obj.nativeGetCount(mInstance);
        }
        private native int nativeGetCount(long nativeRef);

        public static LocalizedBarcodeElement getLocalizedBarcode2(CppProxy obj, long mInstance, int index){
            return obj.nativeGetLocalizedBarcode(mInstance, index);
        }
        private native LocalizedBarcodeElement nativeGetLocalizedBarcode(long nativeRef, int index);

        public static LocalizedBarcodeElement[] getLocalizedBarcodes2(CppProxy obj, long mInstance){
            return obj.nativeGetLocalizedBarcodes(mInstance);
        }
        private native LocalizedBarcodeElement[] nativeGetLocalizedBarcodes(long nativeRef);

        public static void removeAllLocalizedBarcodes2(CppProxy obj, long mInstance){
            obj.nativeRemoveAllLocalizedBarcodes(mInstance);
        }
        private native synchronized void nativeRemoveAllLocalizedBarcodes(long nativeRef);

        public static int removeLocalizedBarcode2(CppProxy obj, long mInstance, int index){
            return obj.nativeRemoveLocalizedBarcode(mInstance, index);
        }
        private native synchronized int nativeRemoveLocalizedBarcode(long nativeRef, int index);

        public static int setLocalizedBarcode2(CppProxy obj, long mInstance, int index, LocalizedBarcodeElement localizedBarcode, float[] matrix){
            return obj.nativeSetLocalizedBarcode(mInstance, index, localizedBarcode, matrix);
        }
        private native synchronized int nativeSetLocalizedBarcode(long nativeRef, int index, LocalizedBarcodeElement localizedBarcode, float[] matrix);

    }
}
