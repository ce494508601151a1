/*
 * Represents one localized barcode region whose data lives in native memory. It reads angle,
 * confidence, module size and possible formats, and writes the location and possible formats. It
 * can wrap an existing native handle or, through the no-argument constructor, allocate a fresh
 * native object first. Each accessor casts the inherited cppInstance to the nested CppProxy and
 * passes its mInstance handle to a static helper that calls the native method.
 */
package com.talreren.dbr.intermediate_results;

import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.core.intermediate_results.RegionObjectElement;

public class LocalizedBarcodeElement extends RegionObjectElement
{
    /**
     * nativeCreateInstance is evaluated as the superclass constructor's argument, and its returned
     * handle becomes the wrapped instance, so an element created in Java gets its own native
     * counterpart.
     */
    public LocalizedBarcodeElement(){super(nativeCreateInstance());}

    public LocalizedBarcodeElement(long instance)
    {
        super(instance);
    }

    @Override
    public CppProxy getCppProxy(long instance) {
        return (CppProxy) CppProxy.getInstance(instance, CppProxy.class);
    }

    private static native long nativeCreateInstance();

    public int getAngle(){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.getAngle4(proxy, proxy.mInstance);
    }
    public int getConfidence(){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.getConfidence4(proxy, proxy.mInstance);
    }
    public int getModuleSize(){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.getModuleSize4(proxy, proxy.mInstance);
    }
    /**
     * Returns the formats as a raw long straight from native code. getPossibleFormatsString below
     * gets a text form through a separate native call.
     */
    public long getPossibleFormats(){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.getPossibleFormats2(proxy, proxy.mInstance);
    }
    public String getPossibleFormatsString(){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.getPossibleFormatsString2(proxy, proxy.mInstance);
    }
    /**
     * The quadrilateral is handed to native code as-is, and the int result is returned without
     * being checked here.
     */
    public int setLocation(Quadrilateral quadrilateral){
        CppProxy proxy = (CppProxy) cppInstance;
        return CppProxy.setLocation5(proxy, proxy.mInstance, quadrilateral);
    }
    public void setPossibleFormats(long format){
        CppProxy proxy = (CppProxy) cppInstance;
        CppProxy.setPossibleFormats2(proxy, proxy.mInstance, format);
    }

    public static class CppProxy extends RegionObjectElement.CppProxy{
        public CppProxy(long instance) {super(instance);}

        public static final int DEFAULT_VALUE = 0;

        public static int getAngle4(CppProxy obj, long mInstance){
            return obj.nativeGetAngle(mInstance);
        }
        private native int nativeGetAngle(long nativeRef);

        public static int getConfidence4(CppProxy obj, long mInstance){
            return obj.nativeGetConfidence(mInstance);
        }
        private native int nativeGetConfidence(long nativeRef);

        public static int getModuleSize4(CppProxy obj, long mInstance){
            return obj.nativeGetModuleSize(mInstance);
        }
        private native int nativeGetModuleSize(long nativeRef);

        public static long getPossibleFormats2(CppProxy obj, long mInstance){
            return obj.nativeGetPossibleFormats(mInstance);
        }
        private native long nativeGetPossibleFormats(long nativeRef);

        public static String getPossibleFormatsString2(CppProxy obj, long mInstance){
            return obj.nativeGetPossibleFormatsString(mInstance);
        }
        private native String nativeGetPossibleFormatsString(long nativeRef);

        public static int setLocation5(CppProxy obj, long mInstance, Quadrilateral quadrilateral){
            return obj.nativeSetLocation(mInstance, quadrilateral);
        }
        private native int nativeSetLocation(long nativeRef, Quadrilateral quadrilateral);

        public static void setPossibleFormats2(CppProxy obj, long mInstance, long format){
            obj.nativeSetPossibleFormats(mInstance, format);
        }
        /**
         * Only this setter is synchronized, so it locks the proxy object, while setLocation and
         * the getters run without that lock.
         */
        private native synchronized void nativeSetPossibleFormats(long nativeRef, long format);
    }
}
