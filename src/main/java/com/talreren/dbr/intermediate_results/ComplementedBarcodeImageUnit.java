/*
 * Exposes a native intermediate result unit that pairs an image with a quadrilateral location.
 * Public methods cast the inherited cppInstance to the nested CppProxy and pass its handle to
 * static helpers that call private natives. Only the location setter is synchronized on the proxy,
 * and it is the only method that takes a transform, which is flattened from an Android Matrix into
 * nine row-major floats.
 */
package com.talreren.dbr.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class ComplementedBarcodeImageUnit extends IntermediateResultUnit {
  public ComplementedBarcodeImageUnit(long cppInstance) {
    super(cppInstance);
  }

  @Override
  public CppProxy getCppProxy(long cppInstance) {
    return (CppProxy) IntermediateResultUnit.CppProxy.getInstance(cppInstance, CppProxy.class);
  }

  public ImageData getImageData() {
    CppProxy proxy = (CppProxy) cppInstance;
    // getImageData4 reaches the native method nativeGetImage, so look for both names when tracing
    // this call.
    return CppProxy.getImageData4(proxy, proxy.mInstance);
  }

  public Quadrilateral getLocation() {
    CppProxy proxy = (CppProxy) cppInstance;
    return CppProxy.getLocation3(proxy, proxy.mInstance);
  }

  public int setLocation(Quadrilateral quad, Matrix matrix) {
    CppProxy proxy = (CppProxy) cppInstance;
    // A null matrix stands for the identity transform.
    float[] values = new float[9];
    (matrix == null ? new Matrix() : matrix).getValues(values);
    // The quadrilateral and the nine matrix values go to native together. A null matrix yields
    // {1,0,0,0,1,0,0,0,1}.
    return CppProxy.setLocation3(proxy, proxy.mInstance, quad, values);
  }

  public static class CppProxy extends IntermediateResultUnit.CppProxy {
    public CppProxy(long cppInstance) {
      super(cppInstance);
    }

    private native ImageData nativeGetImage(long cppInstance);

    public static ImageData getImageData4(CppProxy proxy, long cppInstance) {
      return proxy.nativeGetImage(cppInstance);
    }

    private native Quadrilateral nativeGetLocation(long cppInstance);

    public static Quadrilateral getLocation3(CppProxy proxy, long cppInstance) {
      return proxy.nativeGetLocation(cppInstance);
    }

    /**
     * The lock is this proxy object, so two setLocation calls through the same proxy run one after
     * the other, while getLocation takes no lock.
     */
    private synchronized native int nativeSetLocation(long cppInstance, Quadrilateral quad, float[] matrix);

    public static int setLocation3(CppProxy proxy, long cppInstance, Quadrilateral quad, float[] matrix) {
      return proxy.nativeSetLocation(cppInstance, quad, matrix);
    }
  }
}
