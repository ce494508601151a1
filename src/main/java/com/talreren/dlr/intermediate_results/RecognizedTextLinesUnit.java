/*
 * Exposes a native collection of recognized text lines as an intermediate result unit, with
 * operations to count, fetch, add, replace and remove RecognizedTextLineElement entries. Each
 * method casts the inherited cppInstance to this class's CppProxy and routes through a static
 * helper to a native method, passing the proxy's mInstance handle. Add and replace first turn an
 * android.graphics.Matrix into a 9-float array, because only that array crosses into native code.
 * The mutating native methods are declared synchronized and so lock on the proxy instance, while
 * the getters take no lock.
 */
package com.talreren.dlr.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class RecognizedTextLinesUnit extends IntermediateResultUnit {

  @Override
  public RecognizedTextLinesUnit.CppProxy getCppProxy(long nativeRef) {
    // Reading the field makes sure the proxy class is initialized
    int typeId = RecognizedTextLinesUnit.CppProxy.typeId;
    return (RecognizedTextLinesUnit.CppProxy) IntermediateResultUnit.CppProxy.getInstance(nativeRef, RecognizedTextLinesUnit.CppProxy.class);
  }

  /**
   * This constructor is public, unlike the element's handle constructor, so any caller can wrap an
   * existing native unit handle. It creates no native object.
   */
  public RecognizedTextLinesUnit(long nativeRef) {
    super(nativeRef);
  }

  public int addRecognizedTextLine(RecognizedTextLineElement element, Matrix matrix) {
    RecognizedTextLinesUnit.CppProxy cppInstance = (RecognizedTextLinesUnit.CppProxy) this.cppInstance;
    // A null matrix becomes a new Matrix, which starts as identity, so native code always gets a
    // full transform. In that case the array is 1,0,0,0,1,0,0,0,1.
    if(matrix == null) matrix = new Matrix();
    float[] transformMatrix = new float[9];
    // getValues fills the 9 slots in row-major order: the X row, then the Y row, then the
    // perspective row. For example, a translation by (10, 20) gives 1,0,10,0,1,20,0,0,1.
    matrix.getValues(transformMatrix);
    return RecognizedTextLinesUnit.CppProxy.addRecognizedTextLine2(cppInstance, cppInstance.mInstance, element, transformMatrix);
  }

  public int getCount() {
    RecognizedTextLinesUnit.CppProxy cppInstance = (RecognizedTextLinesUnit.CppProxy) this.cppInstance;
    return RecognizedTextLinesUnit.CppProxy.getCount11(cppInstance, cppInstance.mInstance);
  }

  /**
   * The index reaches native code with no check in Java, so negative or out-of-range values are
   * handled only on the native side.
   */
  public RecognizedTextLineElement getRecognizedTextLine(int index) {
    RecognizedTextLinesUnit.CppProxy cppInstance = (RecognizedTextLinesUnit.CppProxy) this.cppInstance;
    return RecognizedTextLinesUnit.CppProxy.getRecognizedTextLine2(cppInstance, cppInstance.mInstance, index);
  }

  /**
   * Fetches every line as one natively built array, so Java does not need to loop over getCount
   * and getRecognizedTextLine.
   */
  public RecognizedTextLineElement[] getRecognizedTextLines() {
    RecognizedTextLinesUnit.CppProxy cppInstance = (RecognizedTextLinesUnit.CppProxy) this.cppInstance;
    return RecognizedTextLinesUnit.CppProxy.getRecognizedTextLines2(cppInstance, cppInstance.mInstance);
  }

  public void removeAllRecognizedTextLines() {
    RecognizedTextLinesUnit.CppProxy cppInstance = (RecognizedTextLinesUnit.CppProxy) this.cppInstance;
    RecognizedTextLinesUnit.CppProxy.removeAllRecognizedTextLines2(cppInstance, cppInstance.mInstance);
  }

  /**
   * Returns the native int result unchanged; as with the getter, Java does no bounds check.
   */
  public int removeRecognizedTextLine(int index) {
    RecognizedTextLinesUnit.CppProxy cppInstance = (RecognizedTextLinesUnit.CppProxy) this.cppInstance;
    return RecognizedTextLinesUnit.CppProxy.removeRecognizedTextLine2(cppInstance, cppInstance.mInstance, index);
  }

  /**
   * Converts the matrix the same way as addRecognizedTextLine, with a null matrix becoming
   * identity. Here the array is allocated before the null check, which does not change the result.
   */
  public int setRecognizedTextLine(RecognizedTextLineElement element, int index, Matrix matrix) {
    RecognizedTextLinesUnit.CppProxy cppInstance = (RecognizedTextLinesUnit.CppProxy) this.cppInstance;
    float[] transformMatrix = new float[9];
    if(matrix == null) matrix = new Matrix();
    matrix.getValues(transformMatrix);
    // The argument order differs at this point: the helper takes the index before the element,
    // while this public method takes the element first.
    return RecognizedTextLinesUnit.CppProxy.setRecognizedTextLine2(cppInstance, cppInstance.mInstance, index, element, transformMatrix);
  }

  public static class CppProxy extends IntermediateResultUnit.CppProxy {
    /**
     * Like the element proxy's typeId, it is set in a static block so that reading it forces this
     * proxy class to initialize.
     */
    public static final int typeId;

    static {
      typeId = 0;
    }

    public CppProxy(long nativeRef) {
      super(nativeRef);
    }

    public static int addRecognizedTextLine2(RecognizedTextLinesUnit.CppProxy instance, long mNativeRef, RecognizedTextLineElement element, float[] transformMatrix) {
      return instance.nativeAddRecognizedTextLine(mNativeRef, element, transformMatrix);
    }
    /**
     * A synchronized native method locks the proxy instance for the length of the call. Add, set,
     * remove and removeAll on the same proxy therefore cannot overlap across Java threads, while
     * reads such as nativeGetCount take no lock.
     */
    synchronized private native int nativeAddRecognizedTextLine(long nativeRef, RecognizedTextLineElement element, float[] transformMatrix);

    public static int getCount11(RecognizedTextLinesUnit.CppProxy instance, long mNativeRef) {
      return instance.nativeGetCount(mNativeRef);
    }
    private native int nativeGetCount(long nativeRef);

    public static RecognizedTextLineElement getRecognizedTextLine2(RecognizedTextLinesUnit.CppProxy instance, long mNativeRef, int index) {
      return instance.nativeGetRecognizedTextLine(mNativeRef, index);
    }
    private native RecognizedTextLineElement nativeGetRecognizedTextLine(long nativeRef, int index);

    public static RecognizedTextLineElement[] getRecognizedTextLines2(RecognizedTextLinesUnit.CppProxy instance, long mNativeRef) {
      return instance.nativeGetRecognizedTextLines(mNativeRef);
    }
    private native RecognizedTextLineElement[] nativeGetRecognizedTextLines(long nativeRef);

    public static void removeAllRecognizedTextLines2(RecognizedTextLinesUnit.CppProxy instance, long mNativeRef) {
      instance.nativeRemoveAllRecognizedTextLines(mNativeRef);
    }
    synchronized private native void nativeRemoveAllRecognizedTextLines(long nativeRef);

    public static int removeRecognizedTextLine2(RecognizedTextLinesUnit.CppProxy instance, long mNativeRef, int index) {
      return instance.nativeRemoveRecognizedTextLine(mNativeRef, index);
    }
    synchronized private native int nativeRemoveRecognizedTextLine(long nativeRef, int index);

    public static int setRecognizedTextLine2(RecognizedTextLinesUnit.CppProxy instance, long mNativeRef, int index, RecognizedTextLineElement element, float[] transformMatrix) {
      return instance.nativeSetRecognizedTextLine(mNativeRef, index, element, transformMatrix);
    }
    synchronized private native int nativeSetRecognizedTextLine(long nativeRef, int index, RecognizedTextLineElement element, float[] transformMatrix);

  }
};
