/*
 * Exposes one deformation-resisted barcode held by a native unit. The getter and setter each cast
 * the inherited cppInstance to the nested CppProxy and forward its native handle to a native
 * method. The setter first flattens an Android Matrix into nine floats, so native code receives a
 * plain array.
 */
package com.talreren.dbr.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class DeformationResistedBarcodeImageUnit extends IntermediateResultUnit
{
    public DeformationResistedBarcodeImageUnit(long instance)
    {
        super(instance);
    }

    @Override
    public CppProxy getCppProxy(long instance) {
        return (CppProxy) CppProxy.getInstance(instance, CppProxy.class);
    }

    public DeformationResistedBarcode getDeformationResistedBarcode (){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.getDeformationResistedBarcode2(proxy, proxy.mInstance);
    }
    /**
     * Matrix.getValues fills the nine-element array in row-major order, so a null matrix yields
     * 1,0,0,0,1,0,0,0,1. The native result code is returned unchanged.
     */
    public int setDeformationResistedBarcode (DeformationResistedBarcode barcode, Matrix matrix){
        CppProxy proxy = (CppProxy) cppInstance;
        float[] values = new float[9];
        // A missing matrix means the identity transform.
        if (null == matrix){
            matrix = new Matrix();
        }
        matrix.getValues(values);
        return CppProxy.setDeformationResistedBarcode2(proxy, proxy.mInstance, barcode, values);
    }

    public static class CppProxy extends IntermediateResultUnit.CppProxy
    {
        public CppProxy(long instance) {super(instance);}

        public static final int DEFAULT_VALUE = 0;

        public static DeformationResistedBarcode getDeformationResistedBarcode2(CppProxy obj, long mInstance){
            return obj.nativeGetDeformationResistedBarcode(mInstance);
        }
        private native DeformationResistedBarcode nativeGetDeformationResistedBarcode(long nativeRef);

        public static int setDeformationResistedBarcode2(CppProxy obj, long mInstance, DeformationResistedBarcode barcode, float[] matrix){
            return obj.nativeSetDeformationResistedBarcode(mInstance, barcode, matrix);
        }
        /**
         * synchronized locks this proxy object during the native write, while the getter above
         * takes no lock.
         */
        private native synchronized int nativeSetDeformationResistedBarcode(long nativeRef, DeformationResistedBarcode barcode, float[] matrix);
    }
}
