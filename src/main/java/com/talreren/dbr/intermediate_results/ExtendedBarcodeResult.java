/*
 * Extends a decoded barcode element with extra read-only data: a sampling image, clarity,
 * deformation and a result-type code, each fetched on demand from native code through the nested
 * CppProxy. Unlike the unit classes, the getters call instance methods on the proxy, which read
 * its own mInstance. The type code is reached through a static wrapper around a private proxy
 * method.
 */
package com.talreren.dbr.intermediate_results;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.intermediate_results.RegionObjectElement;

public class ExtendedBarcodeResult extends DecodedBarcodeElement
{
    public ExtendedBarcodeResult(long instance)
    {
        super(instance);
    }

    /**
     * Resolves the proxy through the nested class's private getInstance, which yields the CppProxy
     * subtype that every getter here casts cppInstance to.
     */
    @Override
    public CppProxy getCppProxy(long instance) {
        return CppProxy.getInstance(instance);
    }

    public ImageData getSamplingImage() {
        return ((CppProxy) cppInstance).getSamplingImage();
    }
    public int getClarity(){
        return ((ExtendedBarcodeResult.CppProxy)cppInstance).getClarity();
    }
    public int getDeformation(){
        return ((ExtendedBarcodeResult.CppProxy)cppInstance).getDeformation();
    }
    public int getExtendedBarcodeResultType(){
        return CppProxy.getExtendedBarcodeResultType2((ExtendedBarcodeResult.CppProxy) cppInstance);
    }

    public static class CppProxy extends DecodedBarcodeElement.CppProxy
    {
        public CppProxy(long instance) {super(instance);}

        /**
         * Asks the RegionObjectElement proxy lookup for an instance of this class and casts the
         * result. createProxy2 exposes the same lookup publicly.
         */
        private static CppProxy getInstance(long instance){
            return (CppProxy) RegionObjectElement.CppProxy.getInstance(instance, CppProxy.class);
        }

        public static CppProxy createProxy2(long instance){
            return getInstance(instance);
        }

        public ImageData getSamplingImage(){
            return nativeGetSamplingImage(mInstance);
        }
        private native ImageData nativeGetSamplingImage(long nativeRef);

        public int getClarity(){
            return nativeGetClarity(mInstance);
        }
        private native int nativeGetClarity(long nativeRef);

        public int getDeformation(){
            return nativeGetDeformation(mInstance);
        }
        private native int nativeGetDeformation(long nativeRef);

        private int getExtendedBarcodeResultType(){
            return nativeGetExtendedBarcodeResultType(mInstance);
        }
        private native int nativeGetExtendedBarcodeResultType(long ref);
        /**
         * Public static entry point to the private getExtendedBarcodeResultType, and the only
         * route the outer class uses to read the type code.
         */
        public static int getExtendedBarcodeResultType2(CppProxy obj){
            return obj.getExtendedBarcodeResultType();
        }
    }
}
