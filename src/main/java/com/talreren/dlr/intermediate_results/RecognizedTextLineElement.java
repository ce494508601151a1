/*
 * Wraps a native recognized-text-line object in Java. Each public accessor casts the inherited
 * cppInstance to this class's CppProxy and passes that proxy and its mInstance handle to a static
 * CppProxy helper, which calls the matching private native method. The public constructor asks
 * native code for a new object, while the private one wraps an existing handle. getCppProxy
 * resolves a proxy for a handle through the base class's getInstance lookup, asking for this
 * class's proxy type. Text, confidence, row number and character results are all read from native
 * state, since this class declares no fields of its own.
 */
package com.talreren.dlr.intermediate_results;

import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.core.intermediate_results.RegionObjectElement;
import com.talreren.dlr.CharacterResult;

public  class RecognizedTextLineElement extends RegionObjectElement{
  public RecognizedTextLineElement()
  {
    // nativeCreateInstance is evaluated before the superclass constructor body runs, so the native
    // object already exists when RegionObjectElement receives its handle.
    super(nativeCreateInstance());
  }

  @Override
  public RecognizedTextLineElement.CppProxy getCppProxy(long nativeRef) {
    // Reading the field makes sure the proxy class is initialized
    int typeId = RecognizedTextLineElement.CppProxy.typeId;
    // The cast holds only if getInstance returns an object of the class it is given; any other
    // type would make it throw ClassCastException.
    return (RecognizedTextLineElement.CppProxy) RegionObjectElement.CppProxy.getInstance(nativeRef, RecognizedTextLineElement.CppProxy.class);
  }

  /**
   * Wraps an existing native handle without creating a new native object; because it is private,
   * only this class or native code through JNI can call it.
   */
  private RecognizedTextLineElement(long nativeRef) {
    super(nativeRef);
  }
  private static native long nativeCreateInstance();

  public CharacterResult[] getCharacterResults()
  {
    // The downcast requires cppInstance to hold this class's proxy type, or it throws
    // ClassCastException. Every accessor below repeats the same cast-then-delegate pattern.
    RecognizedTextLineElement.CppProxy cppInstance = (RecognizedTextLineElement.CppProxy) this.cppInstance;
    return RecognizedTextLineElement.CppProxy.getCharacterResults2(cppInstance, cppInstance.mInstance);
  }
  public int getConfidence()
  {
    RecognizedTextLineElement.CppProxy cppInstance = (RecognizedTextLineElement.CppProxy) this.cppInstance;
    return RecognizedTextLineElement.CppProxy.getConfidence5(cppInstance, cppInstance.mInstance);
  }
  public String getRawText()
  {
    RecognizedTextLineElement.CppProxy cppInstance = (RecognizedTextLineElement.CppProxy) this.cppInstance;
    return RecognizedTextLineElement.CppProxy.getRawText2(cppInstance, cppInstance.mInstance);
  }
  public int getRowNumber()
  {
    RecognizedTextLineElement.CppProxy cppInstance = (RecognizedTextLineElement.CppProxy) this.cppInstance;
    return RecognizedTextLineElement.CppProxy.getRowNumber2(cppInstance, cppInstance.mInstance);
  }
  public String getSpecificationName()
  {
    RecognizedTextLineElement.CppProxy cppInstance = (RecognizedTextLineElement.CppProxy) this.cppInstance;
    return RecognizedTextLineElement.CppProxy.getSpecificationName2(cppInstance, cppInstance.mInstance);
  }
  public String getText()
  {
    RecognizedTextLineElement.CppProxy cppInstance = (RecognizedTextLineElement.CppProxy) this.cppInstance;
    return RecognizedTextLineElement.CppProxy.getText4(cppInstance, cppInstance.mInstance);
  }
  /**
   * The Quadrilateral goes to native code unchanged, and the native int result is returned without
   * being interpreted in Java.
   */
  public int setLocation(Quadrilateral location)
  {
    RecognizedTextLineElement.CppProxy cppInstance = (RecognizedTextLineElement.CppProxy) this.cppInstance;
    return RecognizedTextLineElement.CppProxy.setLocation7(cppInstance, cppInstance.mInstance, location);
  }
  /**
   * Unlike setLocation, this setter returns nothing, so the caller cannot see any native outcome.
   */
  public void setText(String value)
  {
    RecognizedTextLineElement.CppProxy cppInstance = (RecognizedTextLineElement.CppProxy) this.cppInstance;
    RecognizedTextLineElement.CppProxy.setText3(cppInstance, cppInstance.mInstance, value);
  }
  /**
   * Native-call layer: each public static helper forwards to a private native instance method on
   * the proxy it is given, and passes the handle explicitly instead of reading it from that proxy.
   */
  public static class CppProxy extends RegionObjectElement.CppProxy
  {
    /**
     * It is assigned in a static block rather than at its declaration, so it is not a compile-time
     * constant. Reading it therefore triggers CppProxy's class initialization instead of being
     * inlined as a literal.
     */
    public static final int typeId;

    static {
      typeId = 0;
    }

    public CppProxy(long nativeRef)
    {
      super(nativeRef);
    }
    /**
     * Returns whatever array native code builds; this layer adds no null or empty-array handling.
     */
    public static CharacterResult[] getCharacterResults2(RecognizedTextLineElement.CppProxy instance, long mNativeRef)
    {
      return instance.nativeGetCharacterResults(mNativeRef);
    }
    private native CharacterResult[] nativeGetCharacterResults(long nativeRef);
    public static int getConfidence5(RecognizedTextLineElement.CppProxy instance, long mNativeRef)
    {
      return instance.nativeGetConfidence(mNativeRef);
    }
    private native int nativeGetConfidence(long nativeRef);
    public static String getRawText2(RecognizedTextLineElement.CppProxy instance, long mNativeRef)
    {
      return instance.nativeGetRawText(mNativeRef);
    }
    private native String nativeGetRawText(long nativeRef);
    public static int getRowNumber2(RecognizedTextLineElement.CppProxy instance, long mNativeRef)
    {
      return instance.nativeGetRowNumber(mNativeRef);
    }
    private native int nativeGetRowNumber(long nativeRef);
    public static String getSpecificationName2(RecognizedTextLineElement.CppProxy instance, long mNativeRef)
    {
      return instance.nativeGetSpecificationName(mNativeRef);
    }
    private native String nativeGetSpecificationName(long nativeRef);
    public static String getText4(RecognizedTextLineElement.CppProxy instance, long mNativeRef)
    {
      return instance.nativeGetText(mNativeRef);
    }
    private native String nativeGetText(long nativeRef);
    public static int setLocation7(RecognizedTextLineElement.CppProxy instance, long mNativeRef, Quadrilateral location)
    {
      return instance.nativeSetLocation(mNativeRef, location);
    }
    private native int nativeSetLocation(long nativeRef, Quadrilateral location);
    public static void setText3(RecognizedTextLineElement.CppProxy instance, long mNativeRef, String value)
    {
      instance.nativeSetText(mNativeRef, value);
    }
    private native void nativeSetText(long nativeRef, String value);
  }
};
