/*
 * Base for Java views of native intermediate result units. Each unit's constructor gets a CppProxy
 * for its native handle through the subclass's getCppProxy, and the proxy cache shares one live
 * proxy per handle across units. A proxy retains the native object when it is built and releases
 * it when it is finalized. The public getters forward to native methods through that proxy's
 * handle.
 */
package com.talreren.core.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.ImageTag;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;

public abstract class IntermediateResultUnit {
    protected CppProxy cppInstance;

    public abstract static class CppProxy {
        /**
         * WeakHashMap is not thread-safe, need sync to access it
         */
        protected final static WeakHashMap<Long, WeakReference<CppProxy>> cppProxyMap = new WeakHashMap<Long, WeakReference<CppProxy>>();
        public final long mInstance;

        /**
         * Returns the cached proxy if its weak reference is still live. Otherwise it builds one by
         * reflection through the long constructor, made accessible so that non-public constructors
         * also work. The cache is keyed by handle alone, so type only matters when no live proxy
         * exists.
         */
        public static CppProxy getInstance(long instance, Class<? extends CppProxy> type) {
            synchronized (cppProxyMap) {
                CppProxy proxy = null;
                WeakReference<CppProxy> ref = cppProxyMap.get(instance);
                if (ref != null) {
                    proxy = ref.get();
                    if (proxy != null) {
                        return proxy;
                    }
                }

                try {
                    Constructor<? extends CppProxy> ctr = type.getDeclaredConstructor(Long.TYPE);
                    ctr.setAccessible(true);
                    proxy = ctr.newInstance(new Object[]{instance});
                } catch (IllegalAccessException |
                        InstantiationException |
                        InvocationTargetException |
                        NoSuchMethodException e) {
                    // On failure, proxy stays null. The null is then cached and returned.
                    e.printStackTrace();
                }

                // Storing a weak reference lets a proxy be collected, and so finalized and
                // released, once no unit refers to it.
                cppProxyMap.put(instance, new WeakReference<>(proxy));

                return proxy;
            }
        }

        /**
         * Each proxy adds one native retain, balanced by the single release in finalize.
         */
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

        private native ImageTag nativeGetImageTag(long instance);

        private native String nativeGetOriginalImageHashId(long instance);

        private native long nativeCloneInstance(long instance);

        private native String nativeGetHashId(long instance);

        private native float[] nativeGetTransformMatrixValues(long instance, int index);

        private native long nativeGetType(long instance);

        private native int nativeReplace(long instance, IntermediateResultUnit result);

        private long cloneInstance() {
            return nativeCloneInstance(mInstance);
        }

        private void releaseClone() {
            nativeRelease(mInstance);
        }

        private String getHashId() {
            return nativeGetHashId(mInstance);
        }

        private String getOriginalImageHashId() {
            return nativeGetOriginalImageHashId(mInstance);
        }

        private ImageTag getOriginalImageTag() {
            return nativeGetImageTag(mInstance);
        }

        /**
         * Matrix.setValues reads nine floats in row-major order from the array returned by native
         * code.
         */
        private Matrix getTransformMatrix(int index) {
            Matrix matrix = new Matrix();
            matrix.setValues(nativeGetTransformMatrixValues(mInstance, index));
            return matrix;
        }

        private long getType() {
            return nativeGetType(mInstance);
        }

        private int replace(IntermediateResultUnit result) {
            return nativeReplace(mInstance, result);
        }
    }

    /**
     * getCppProxy runs during construction, before subclass fields are set. The shown overrides
     * only use their argument, and the base version returns null, which leaves cppInstance null.
     */
    public IntermediateResultUnit(long instance) {
        this.cppInstance = getCppProxy(instance);
    }

    private long getInstance() {
        return this.cppInstance.mInstance;
    }

    /**
     * Delegates entirely to native code and does not call super.clone().
     */
    @Override
    public IntermediateResultUnit clone() {
        return nativeClone();
    }

    /**
     * Subclasses override this to return their own proxy type; the base constructor stores
     * whatever it returns.
     */
    public CppProxy getCppProxy(long instance) {
        return null;
    }

    /**
     * Get the intermediate result unit's hash id.
     */
    public String getHashId() {
        return this.cppInstance.getHashId();
    }

    /**
     * Get the original image hash id.
     */
    public String getOriginalImageHashId() {
        return this.cppInstance.getOriginalImageHashId();
    }

    /**
     * Get the original image tag instance.
     */
    public ImageTag getOriginalImageTag() {
        return this.cppInstance.getOriginalImageTag();
    }

    /**
     * Get the transform matrix instance.
     */
    public Matrix getTransformMatrix(int index) {
        return this.cppInstance.getTransformMatrix(index);
    }

    /**
     * Get the intermediate result unit's type.
     */
    public long getType() {
        return this.cppInstance.getType();
    }

    /**
     * Replace the source instance.
     */
    public int replace(IntermediateResultUnit intermediateResultUnit) {
        return this.cppInstance.replace(intermediateResultUnit);
    }

    private native IntermediateResultUnit nativeClone();
}
