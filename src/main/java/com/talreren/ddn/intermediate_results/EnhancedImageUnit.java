/*
 * Wraps a native intermediate-result unit that holds an enhanced image element, built on an
 * existing native pointer passed to IntermediateResultUnit. The getter and setter cast cppInstance
 * to the nested CppProxy and forward its mInstance handle to synchronized native methods. Because
 * of that, a get and a set through the same proxy never overlap. The setter returns the native int
 * result unchanged.
 */
package com.talreren.ddn.intermediate_results;

import com.talreren.core.intermediate_results.IntermediateResultUnit;

public  class EnhancedImageUnit extends IntermediateResultUnit
{

    @Override
    public EnhancedImageUnit.CppProxy getCppProxy(long ptr)
    {
        // reading the field makes sure CppProxy is initialized
        int value = CppProxy.defaultValue;
        return (CppProxy)CppProxy.getInstance(ptr,CppProxy.class);
    }

    /**
     * Takes an existing native pointer instead of creating one, unlike EnhancedImageElement's
     * no-argument constructor.
     */
    public EnhancedImageUnit(long ptr){
        super(ptr);
    }

    /**
     * Get the enhanced image element.
     */
    public  EnhancedImageElement getEnhancedImage() {  return CppProxy.callGetEnhancedImage((CppProxy)cppInstance, cppInstance.mInstance); }
    /**
     * Set the enhanced image element.
     */
    public  int setEnhancedImage(EnhancedImageElement element) {  return CppProxy.callSetEnhancedImage((CppProxy)cppInstance, cppInstance.mInstance, element); }

    public static class CppProxy extends IntermediateResultUnit.CppProxy 
    {
        public CppProxy(long nativeRef)
        {
            super(nativeRef);
        }
        public static final int defaultValue;

        static {
            // Assigned in a static block, so it is not a compile-time constant and reading it runs
            // this class's initializer.
            defaultValue = 0;
        }

        private synchronized native EnhancedImageElement nativeGetEnhancedImage(long nativeRef);

        /**
         * Get the enhanced image element.
         */
        public static
        EnhancedImageElement callGetEnhancedImage(CppProxy proxy, long nativeRef) {
                return proxy.nativeGetEnhancedImage(nativeRef);
        }
        private synchronized native int nativeSetEnhancedImage(long nativeRef,EnhancedImageElement element);

        /**
         * Set the enhanced image element.
         */
        public static
        int callSetEnhancedImage(CppProxy proxy, long nativeRef, EnhancedImageElement element) {
                return proxy.nativeSetEnhancedImage(nativeRef,element);
        }
    }
}
