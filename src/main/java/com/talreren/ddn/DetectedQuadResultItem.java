/*
 * Gives read access to a detected-quadrilateral result held natively: its location, an integer
 * confidence as a document boundary, and a cross-verification status. Every getter casts
 * cppInstance to the nested CppProxy and forwards its handle through a static helper to a native
 * method, with no caching on the Java side.
 */
package com.talreren.ddn;

import com.talreren.core.basic_structures.CapturedResultItem;
import com.talreren.core.basic_structures.EnumCrossVerificationStatus;
import com.talreren.core.basic_structures.Quadrilateral;

public class DetectedQuadResultItem extends CapturedResultItem {
    public Quadrilateral getLocation() {
        CppProxy cppProxy = (CppProxy) this.cppInstance;
        return CppProxy.callGetLocation(cppProxy, cppProxy.mInstance);
    }

    /**
     * Returns the native int unchanged; no range is checked here.
     */
    public int getConfidenceAsDocumentBoundary() {
        CppProxy cppProxy = (CppProxy) this.cppInstance;
        return CppProxy.callGetConfidenceAsDocumentBoundary(cppProxy, cppProxy.mInstance);
    }

    @EnumCrossVerificationStatus
    public int getCrossVerificationStatus() {
        CppProxy cppProxy = (CppProxy) this.cppInstance;
        return CppProxy.callGetCrossVerificationStatus(cppProxy, cppProxy.mInstance);
    }

    public DetectedQuadResultItem(long instance) {
        super(instance);
    }

    /**
     * Supplies a proxy of the nested type from the base class factory for the given handle.
     */
    @Override
    public CppProxy getCppProxy(long instance) {
        // Reading the field forces the proxy class to be initialized
        int initialized = CppProxy.initialized;
        return (CppProxy) CapturedResultItem.CppProxy.getInstance(instance, CppProxy.class);
    }

    public static class CppProxy extends CapturedResultItem.CppProxy {
        /**
         * Assigned in a static block rather than as a constant, which is why reading it triggers
         * class initialization.
         */
        public static final int initialized;

        static {
            initialized = 0;
        }

        public static int callGetConfidenceAsDocumentBoundary(CppProxy cppProxy, long instance) {
            return cppProxy.nativeGetConfidenceAsDocumentBoundary(instance);
        }

        public static int callGetCrossVerificationStatus(CppProxy cppProxy, long instance) {
            return cppProxy.nativeGetCrossVerificationStatus(instance);
        }

        public static Quadrilateral callGetLocation(CppProxy cppProxy, long instance) {
            return cppProxy.nativeGetLocation(instance);
        }

        public CppProxy(long instance) {
            super(instance);
        }

        private native int nativeGetConfidenceAsDocumentBoundary(long instance);

        @EnumCrossVerificationStatus
        private native int nativeGetCrossVerificationStatus(long instance);

        private native Quadrilateral nativeGetLocation(long instance);
    }
}
