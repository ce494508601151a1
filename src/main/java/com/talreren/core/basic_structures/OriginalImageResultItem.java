/*
 * Wraps a native captured-result item that carries an image: the Java object holds a proxy around
 * a native handle, and getImageData asks native code for the image through that handle.
 */
package com.talreren.core.basic_structures;

public class OriginalImageResultItem extends CapturedResultItem {
    private OriginalImageResultItem(long instance) {
        super(instance);
    }

    @Override
    public CapturedResultItem.CppProxy getCppProxy(long instance) {
        return (CppProxy) CapturedResultItem.CppProxy.getInstance(instance, CppProxy.class);
    }

    public ImageData getImageData() {
        return ((CppProxy) cppInstance).nativeGetImageData(cppInstance.mInstance);
    }

    public static class CppProxy extends CapturedResultItem.CppProxy {
        public CppProxy(long instance) {
            super(instance);
        }

        private native ImageData nativeGetImageData(long instance);
    }
}
