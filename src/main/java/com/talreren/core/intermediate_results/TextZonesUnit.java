package com.talreren.core.intermediate_results;

import android.graphics.Matrix;

/**
 * {@link IntermediateResultUnit} that stores text zones.
 */
public class TextZonesUnit extends IntermediateResultUnit{

    /**
     * The TextZonesUnit.CppProxy is an internal class that forwards calls to the native library.
     */
    public static class CppProxy extends IntermediateResultUnit.CppProxy {
        public static final int DEFAULT_VALUE = 0;

        private native int nativeGetCount(long native_data);

        private native TextZone nativeGetTextZone(long native_data,int index);

        private native TextZone[] nativeGetTextZones(long native_data);

        private native int nativeAddTextZone(long native_data,TextZone textZone,float[] matrix);

        private native int nativeSetTextZone(long native_data,int index,TextZone textZone,float[] matrix);

        private native int nativeRemoveTextZone(long native_data,int index);

        private native void nativeRemoveAllTextZones(long native_data);
        

        public static int callGetCount(CppProxy obj,long native_data){
            return obj.nativeGetCount(native_data);
        }

        public static TextZone callGetTextZone(CppProxy obj,long native_data,int index){
            return obj.nativeGetTextZone(native_data,index);
        }

        public static TextZone[] callGetTextZones(CppProxy obj,long native_data){
            return obj.nativeGetTextZones(native_data);
        }

        public static int callAddTextZone(CppProxy obj,long native_data,TextZone textZone,float[] matrix){
            return obj.nativeAddTextZone(native_data,textZone,matrix);
        }

        public static int callSetTextZone(CppProxy obj,long native_data,int index,TextZone textZone,float[] matrix){
            return obj.nativeSetTextZone(native_data,index,textZone,matrix);
        }

        public static int callRemoveTextZone(CppProxy obj,long native_data,int index){
            return obj.nativeRemoveTextZone(native_data,index);
        }

        public static void callRemoveAllTextZones(CppProxy obj,long native_data){
            obj.nativeRemoveAllTextZones(native_data);
        }

        public CppProxy(long pointer) {
            super(pointer);
        }
    }

    @Override
    public TextZonesUnit.CppProxy getCppProxy(long native_data) {
        return (TextZonesUnit.CppProxy) IntermediateResultUnit.CppProxy.getInstance(native_data,TextZonesUnit.CppProxy.class);
    }

   private TextZonesUnit(long native_data) {
       super(native_data);
   }
    
    /**
     * To add a text zone with its location represented by a Matrix instance.
     *
     * @param textZone - The {@link TextZone} object to be added.
     * @param mat - The matrix represents the 3x3 matrix for space transform. An identity matrix is used when null.
     * @return The result code returned by the native call.
     */
    public int addTextZone(TextZone textZone, Matrix mat) {
        TextZonesUnit.CppProxy proxy = (TextZonesUnit.CppProxy) cppInstance;
        float[] m = new float[9];
        Matrix matrix = mat!=null?mat:new Matrix();
        matrix.getValues(m);
        return CppProxy.callAddTextZone(proxy,proxy.mInstance,textZone,m);
    }

    /**
     * Get how many text zones are stored in this TextZonesUnit.
     * @return Return the total number of TextZones.
     */
    public int getCount() {
        TextZonesUnit.CppProxy proxy = (TextZonesUnit.CppProxy) cppInstance;
        return CppProxy.callGetCount(proxy,proxy.mInstance);
    }

    /**
     * To get a text zone from TextZonesUnit by using its index.
     *
     * @param index - The index of the TextZone in the TextZonesUnit.
     * @return {@link  TextZone} - A TextZone representing the text zone labeled with the specified index.
     */
    public TextZone getTextZone(int index) {
        TextZonesUnit.CppProxy proxy = (TextZonesUnit.CppProxy) cppInstance;
        return CppProxy.callGetTextZone(proxy,proxy.mInstance,index);
    }

    /**
     * To get all the TextZones stored in this TextZonesUnit.
     * @return All TextZones in TextZonesUnit.
     */
    public TextZone[] getTextZones() {
        TextZonesUnit.CppProxy proxy = (TextZonesUnit.CppProxy) cppInstance;
        return CppProxy.callGetTextZones(proxy,proxy.mInstance);
    }

    /**
     * To remove all TextZones.
     */
    public void removeAllTextZones() {
        TextZonesUnit.CppProxy proxy = (TextZonesUnit.CppProxy) cppInstance;
        CppProxy.callRemoveAllTextZones(proxy,proxy.mInstance);
    }

    /**
     * To remove a TextZone with the specified index.
     * @param index - The index of the TextZone in the TextZonesUnit.
     * @return The result code returned by the native call.
     */
    public int removeTextZone(int index) {
        TextZonesUnit.CppProxy proxy = (TextZonesUnit.CppProxy) cppInstance;
        return CppProxy.callRemoveTextZone(proxy,proxy.mInstance,index);
    }

    /**
     * To replace a TextZone with the specified index in the TextZonesUnit.
     * 
     * @param index - The index of the TextZone in the TextZonesUnit.
     * @param textZone - The new {@link TextZone} object to be replaced.
     * @param mat - The matrix represents the 3x3 matrix for space transform. An identity matrix is used when null.
     * @return The result code returned by the native call.
     */
    public int setTextZone(int index, TextZone textZone, Matrix mat) {
        TextZonesUnit.CppProxy proxy = (TextZonesUnit.CppProxy) cppInstance;
        float[] m = new float[9];
        Matrix matrix = mat!=null?mat:new Matrix();
        matrix.getValues(m);
        return CppProxy.callSetTextZone(proxy,proxy.mInstance,index,textZone,m);
    }
}
