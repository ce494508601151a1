package com.talreren.core.basic_structures;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;

/**
 * Base wrapper for one native captured result item. Subclasses override getCppProxy with their
 * own CppProxy type.
 */
public class CapturedResultItem {
    protected CppProxy cppInstance;

    /**
     * Holds one native handle. It retains the handle when built and releases it when finalized.
     */
    public static class CppProxy {
        /**
         * WeakHashMap is not thread-safe, need sync to access it
         */
        protected final static WeakHashMap<Long, WeakReference<CppProxy>> cppProxyMap = new WeakHashMap<Long, WeakReference<CppProxy>>();
        public final long mInstance;

        /**
         * Returns the live proxy cached for this handle, or builds one through the type's (long)
         * constructor.
         */
        public static CppProxy getInstance(long instance, Class<? extends CppProxy> type) {
            synchronized (cppProxyMap) {
                WeakReference<CppProxy> ref = cppProxyMap.get(instance);
                CppProxy proxy = ref != null ? ref.get() : null;
                if (proxy != null) {
                    return proxy;
                }
                try {
                    Constructor<? extends CppProxy> ctr = type.getDeclaredConstructor(Long.TYPE);
                    ctr.setAccessible(true);
                    proxy = ctr.newInstance(instance);
                } catch (IllegalAccessException |
                        InstantiationException |
                        InvocationTargetException |
                        NoSuchMethodException e) {
                    e.printStackTrace();
                }
                cppProxyMap.put(instance, new WeakReference<>(proxy));
                return proxy;
            }
        }

        public CppProxy(long instance) {
            mInstance = instance;
            nativeRetain(mInstance);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void finalize() throws Throwable {
            super.finalize();
            nativeRelease(mInstance);
        }

        private native void nativeRetain(long instance);

        private native void nativeRelease(long instance);

        private native int nativeGetType(long instance);
    }

    /**
     * This calls the overridable getCppProxy before subclass fields are initialized.
     */
    public CapturedResultItem(long instance) {
        this.cppInstance = getCppProxy(instance);
    }

    public CppProxy getCppProxy(long instance) {
        return CppProxy.getInstance(instance, CppProxy.class);
    }

    /**
     * @return the item's type bit: 1 original image, 2 barcode, 4 text line, 8 detected quad,
     * 16 deskewed image, 32 parsed result, 64 enhanced image.
     */
    public int getType() {
        return cppInstance.nativeGetType(cppInstance.mInstance);
    }
}
