/*
 * Gives Java access to a native list of candidate barcode zones held by an intermediate result
 * unit. Every public method casts the inherited cppInstance to the nested CppProxy and passes its
 * native handle mInstance to a static helper, which calls the matching private native method.
 * Methods that store a zone first flatten an Android Matrix into nine floats. The native methods
 * that change the list are synchronized on the proxy, so such changes through one proxy run one at
 * a time, while reads take no lock.
 */
package com.talreren.dbr.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class CandidateBarcodeZonesUnit extends IntermediateResultUnit {
  public CandidateBarcodeZonesUnit(long cppInstance) {
    super(cppInstance);
  }

  @Override
  public CppProxy getCppProxy(long cppInstance) {
    // Looks the proxy up through the base class by native handle and requested class, then narrows
    // it. Every method below casts cppInstance to this CppProxy, which throws ClassCastException
    // if it holds a proxy that is not of this type.
    return (CppProxy) IntermediateResultUnit.CppProxy.getInstance(cppInstance, CppProxy.class);
  }

  public int addCandidateBarcodeZone(CandidateBarcodeZone candidateBarcodeZone, Matrix matrix) {
    CppProxy proxy = (CppProxy) cppInstance;
    // A null matrix stands for the identity transform.
    float[] values = new float[9];
    (matrix == null ? new Matrix() : matrix).getValues(values);
    // getValues fills the array in row-major order, so the identity gives {1,0,0,0,1,0,0,0,1} and
    // a translation by (10, 20) gives {1,0,10,0,1,20,0,0,1}.
    return CppProxy.addCandidateBarcodeZone2(proxy, proxy.mInstance, candidateBarcodeZone, values);
  }

  public CandidateBarcodeZone getCandidateBarcodeZone(int index) {
    CppProxy proxy = (CppProxy) cppInstance;
    // The index is passed through without any Java-side check, so its valid range and what happens
    // when it is out of range are decided natively.
    return CppProxy.getCandidateBarcodeZone2(proxy, proxy.mInstance, index);
  }

  public CandidateBarcodeZone[] getCandidateBarcodeZones() {
    CppProxy proxy = (CppProxy) cppInstance;
    return CppProxy.getCandidateBarcodeZones2(proxy, proxy.mInstance);
  }

  public int getCount() {
    CppProxy proxy = (CppProxy) cppInstance;
    return CppProxy.getCount5(proxy, proxy.mInstance);
  }

  public void removeAllCandidateBarcodeZones() {
    CppProxy proxy = (CppProxy) cppInstance;
    CppProxy.removeAllCandidateBarcodeZones2(proxy, proxy.mInstance);
  }

  public int removeCandidateBarcodeZone(int index) {
    CppProxy proxy = (CppProxy) cppInstance;
    return CppProxy.removeCandidateBarcodeZone2(proxy, proxy.mInstance, index);
  }

  public int setCandidateBarcodeZone(int index, CandidateBarcodeZone candidateBarcodeZone, Matrix matrix) {
    CppProxy proxy = (CppProxy) cppInstance;
    // A null matrix stands for the identity transform.
    float[] values = new float[9];
    (matrix == null ? new Matrix() : matrix).getValues(values);
    // The matrix is flattened exactly as in addCandidateBarcodeZone, so the same matrix yields the
    // same nine values for either call.
    return CppProxy.setCandidateBarcodeZone2(proxy, proxy.mInstance, index, candidateBarcodeZone, values);
  }

  /**
   * Keeps the native handle in mInstance. Each static helper takes the proxy and the handle as
   * separate arguments and forwards both. The public methods above always pass the proxy's own
   * mInstance.
   */
  public static class CppProxy extends IntermediateResultUnit.CppProxy {
    public CppProxy(long cppInstance) {
      super(cppInstance);
    }

    /**
     * synchronized locks this proxy object, so this call runs one at a time with the other
     * synchronized natives (remove, remove all, set) on the same proxy. The getters take no lock,
     * so a read can overlap a change.
     */
    private synchronized native int nativeAddCandidateBarcodeZone(long cppInstance, CandidateBarcodeZone candidateBarcodeZone, float[] matrix);

    public static int addCandidateBarcodeZone2(CppProxy proxy, long cppInstance, CandidateBarcodeZone candidateBarcodeZone, float[] matrix) {
      return proxy.nativeAddCandidateBarcodeZone(cppInstance, candidateBarcodeZone, matrix);
    }

    private native CandidateBarcodeZone nativeGetCandidateBarcodeZone(long cppInstance, int index);

    public static CandidateBarcodeZone getCandidateBarcodeZone2(CppProxy proxy, long cppInstance, int index) {
      return proxy.nativeGetCandidateBarcodeZone(cppInstance, index);
    }

    private native CandidateBarcodeZone[] nativeGetCandidateBarcodeZones(long cppInstance);

    public static CandidateBarcodeZone[] getCandidateBarcodeZones2(CppProxy proxy, long cppInstance) {
      return proxy.nativeGetCandidateBarcodeZones(cppInstance);
    }

    private native int nativeGetCount(long cppInstance);

    public static int getCount5(CppProxy proxy, long cppInstance) {
      return proxy.nativeGetCount(cppInstance);
    }

    private synchronized native void nativeRemoveAllCandidateBarcodeZones(long cppInstance);

    public static void removeAllCandidateBarcodeZones2(CppProxy proxy, long cppInstance) {
      proxy.nativeRemoveAllCandidateBarcodeZones(cppInstance);
    }

    private synchronized native int nativeRemoveCandidateBarcodeZone(long cppInstance, int index);

    public static int removeCandidateBarcodeZone2(CppProxy proxy, long cppInstance, int index) {
      return proxy.nativeRemoveCandidateBarcodeZone(cppInstance, index);
    }

    private synchronized native int nativeSetCandidateBarcodeZone(long cppInstance, int index, CandidateBarcodeZone candidateBarcodeZone, float[] matrix);

    public static int setCandidateBarcodeZone2(CppProxy proxy, long cppInstance, int index, CandidateBarcodeZone candidateBarcodeZone, float[] matrix) {
      return proxy.nativeSetCandidateBarcodeZone(cppInstance, index, candidateBarcodeZone, matrix);
    }
  }
}
