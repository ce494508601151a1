/*
 * Represents one deskewed image as a native region object element, letting Java read its source
 * deskew quadrilateral and set its image data. The public constructor creates a fresh native
 * instance, and both accessors reach native code through the nested CppProxy.
 */
package com.talreren.ddn.intermediate_results;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.core.intermediate_results.RegionObjectElement;

public class DeskewedImageElement extends RegionObjectElement {
    public DeskewedImageElement() {
        // Allocates the native object first and passes its pointer to the base constructor.
        super(nativeCreateInstance());
    }

    private DeskewedImageElement(long private_selfPtr)
    {
        // Wraps an existing native pointer instead of creating a new one; because it is private,
        // only code in this class can call it from Java.
        super(private_selfPtr);
    }

    /**
     * @exclude
     */
    @Override
    public DeskewedImageElement.CppProxy getCppProxy(long nativeRef) {
        int state = DeskewedImageElement.CppProxy.defaultState;
        // Looks up the proxy for this native reference and proxy class through the inherited
        // getInstance, then narrows it to the nested type.
        return (DeskewedImageElement.CppProxy)DeskewedImageElement.
                CppProxy.getInstance(nativeRef, DeskewedImageElement.CppProxy.class);
    }

    private native static long nativeCreateInstance();

    public Quadrilateral getSourceDeskewQuad()
    {
        DeskewedImageElement.CppProxy __cpp_inst = (DeskewedImageElement.CppProxy) this.cppInstance;
        return DeskewedImageElement.CppProxy.getSourceDeskewQuad(__cpp_inst, __cpp_inst.mInstance);
    }
    /**
     * Sends the image data to the native element and returns the native int result unchanged.
     */
    public int setImageData(ImageData imageData) {
        DeskewedImageElement.CppProxy __cpp_inst = (DeskewedImageElement.CppProxy) this.cppInstance;
        return DeskewedImageElement.CppProxy.setImageData(__cpp_inst, __cpp_inst.mInstance, imageData);
    }

    /**
     * @exclude
     */
    public static class CppProxy extends RegionObjectElement.CppProxy {

        public static final int defaultState = 0;

        public static Quadrilateral getSourceDeskewQuad(DeskewedImageElement.CppProxy __next, long __in) {
            return __next.nativeGetSourceDeskewQuad(__in);
        }

        public static int setImageData(DeskewedImageElement.CppProxy __next, long __in,
                                       ImageData imageData) {
            return __next.nativeSetImageData(__in, imageData);
        }

        public CppProxy(long nativeRef)
        {
            super(nativeRef);
        }

        /**
         * Both natives here are synchronized on the proxy, so reading the quad and writing the
         * image on one proxy never overlap.
         */
        private synchronized native Quadrilateral nativeGetSourceDeskewQuad(long private_selfPtr);

        private synchronized native int nativeSetImageData(long private_selfPtr, ImageData imageData);
    }
}
