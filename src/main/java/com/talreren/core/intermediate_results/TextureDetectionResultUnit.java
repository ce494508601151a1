/*
 * Wraps a native result unit that holds a horizontal and a vertical spacing value. Each getter and
 * setter casts the inherited cppInstance to this class's proxy and passes the proxy's mInstance
 * handle to a static call helper, which invokes the matching private native method. getCppProxy
 * gets the proxy from the base class's getInstance, keyed by the native handle and this proxy
 * class. Nothing is cached on the Java side, so every read and write goes to native code.
 */
package com.talreren.core.intermediate_results;

/**
 * {@link IntermediateResultUnit} that contains texture detection results.
 */
public class TextureDetectionResultUnit extends IntermediateResultUnit{

    /**
     * The TextureDetectionResultUnit.CppProxy is an internal class that forwards calls to the native library.
     */
    public static class CppProxy extends IntermediateResultUnit.CppProxy {
        public static final int DEFAULT_VALUE = 0;
    
        private native int nativeGetXSpacing(long native_data);
    
        private native int nativeGetYSpacing(long native_data);
    
        private native void nativeSetXSpacing(long native_data, int xSpacing);
    
        private native void nativeSetYSpacing(long native_data, int ySpacing);
    
        /**
         * The public static helpers are the only way code outside the proxy reaches its private
         * native methods, and they take the proxy instance as an explicit argument.
         */
        public static int callGetXSpacing(CppProxy obj,long native_data){
            return obj.nativeGetXSpacing(native_data);
        }
    
        public static int callGetYSpacing(CppProxy obj,long native_data){
            return obj.nativeGetYSpacing(native_data);
        }
    
        public static void callSetXSpacing(CppProxy obj,long native_data, int xSpacing){
            obj.nativeSetXSpacing(native_data,xSpacing);
        }
    
        public static void callSetYSpacing(CppProxy obj,long native_data, int ySpacing){
            obj.nativeSetYSpacing(native_data,ySpacing);
        }
        
        public CppProxy(long pointer) {
            super(pointer);
        }
    }

    /**
     * The cast assumes getInstance returns an instance of the class it was given; any other type
     * would throw ClassCastException.
     */
    @Override
    public TextureDetectionResultUnit.CppProxy getCppProxy(long native_data) {
        return (TextureDetectionResultUnit.CppProxy) IntermediateResultUnit.CppProxy.getInstance(native_data,TextureDetectionResultUnit.CppProxy.class);
    }

   /**
    * The constructor is private, so other classes cannot create instances with new; the native
    * handle is handed straight to the base class.
    */
   private TextureDetectionResultUnit(long native_data) {
       super(native_data);
   }

    /**
     * Gets the horizontal spacing.
     * @return The horizontal spacing.
     */
    public int getXSpacing() {
        // The handle passed to native code is the proxy's own mInstance, not a value stored in
        // this wrapper.
        TextureDetectionResultUnit.CppProxy proxy = (TextureDetectionResultUnit.CppProxy) cppInstance;
        return CppProxy.callGetXSpacing(proxy,proxy.mInstance);
    }

    /**
     * Gets the vertical spacing.
     * @return The vertical spacing.
     */
    public int getYSpacing() {
        TextureDetectionResultUnit.CppProxy proxy = (TextureDetectionResultUnit.CppProxy) cppInstance;
        return CppProxy.callGetYSpacing(proxy,proxy.mInstance);
    }

    /**
     * Specifies the horizontal spacing.
     * @param xSpacing The horizontal spacing.
     */
    public void setXSpacing(int xSpacing) {
        TextureDetectionResultUnit.CppProxy proxy = (TextureDetectionResultUnit.CppProxy) cppInstance;
        // No result code comes back, so the caller cannot tell whether the native side accepted
        // the value.
        CppProxy.callSetXSpacing(proxy,proxy.mInstance,xSpacing);
    }

    /**
     * Specifies the vertical spacing.
     * @param ySpacing The vertical spacing.
     */
    public void setYSpacing(int ySpacing) {
        TextureDetectionResultUnit.CppProxy proxy = (TextureDetectionResultUnit.CppProxy) cppInstance;
        CppProxy.callSetYSpacing(proxy,proxy.mInstance,ySpacing);
    }
}
