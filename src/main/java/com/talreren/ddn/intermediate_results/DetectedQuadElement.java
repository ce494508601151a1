/*
 * Represents one detected quadrilateral as a native region object element, exposing its confidence
 * as a document boundary and a way to set its location. The public constructor allocates a new
 * native instance, and each call then passes through the nested CppProxy to native methods that
 * take no Java lock.
 */
package com.talreren.ddn.intermediate_results;

import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.core.intermediate_results.RegionObjectElement;

public class DetectedQuadElement extends RegionObjectElement {
    public DetectedQuadElement() {
        // Creates the native object before the base constructor runs, so the base receives a fresh
        // native pointer.
        super(nativeCreateInstance());
    }

    private DetectedQuadElement(long private_selfPtr)
    {
        // Private wrapper for an existing native pointer; no new native object is created.
        super(private_selfPtr);
    }

    /**
     * @exclude
     */
    @Override
    public DetectedQuadElement.CppProxy getCppProxy(long nativeRef) {
        int state = DetectedQuadElement.CppProxy.defaultState;
        return (DetectedQuadElement.CppProxy)DetectedQuadElement.CppProxy.getInstance(nativeRef, DetectedQuadElement.CppProxy.class);
    }

    private native static long nativeCreateInstance();

    /**
     * Returns the confidence as an int straight from native code; Java applies no range to it.
     */
    public int getConfidenceAsDocumentBoundary() {
        DetectedQuadElement.CppProxy __cpp_inst = (DetectedQuadElement.CppProxy) this.cppInstance;
        return DetectedQuadElement.CppProxy.getConfidenceAsDocumentBoundary(__cpp_inst, __cpp_inst.mInstance);
    }
    
    /**
     * Sets the location quadrilateral and returns the native int result unchanged.
     */
    public int setLocation(Quadrilateral location) {
        DetectedQuadElement.CppProxy __cpp_inst = (DetectedQuadElement.CppProxy) this.cppInstance;
        return DetectedQuadElement.CppProxy.setLocation(__cpp_inst, __cpp_inst.mInstance, location);
    }

    /**
     * @exclude
     */
    public static class CppProxy extends RegionObjectElement.CppProxy {
        public static final int defaultState = 0;

        public static int getConfidenceAsDocumentBoundary(DetectedQuadElement.CppProxy __next,
                                                                    long __in) {
            return __next.nativeGetConfidenceAsDocumentBoundary(__in);
        }

        public static int setLocation(DetectedQuadElement.CppProxy __next, long __in,
                                         Quadrilateral location) {
            return __next.nativeSetLocation(__in, location);
        }

        public CppProxy(long nativeRef)
        {
            super(nativeRef);
        }

        /**
         * Unlike the changing natives in the list units, these natives are not synchronized.
         */
        private native int nativeGetConfidenceAsDocumentBoundary(long private_selfPtr);

        private native int nativeSetLocation(long private_selfPtr, Quadrilateral location);
    }
}
