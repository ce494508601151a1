package com.talreren.dbr;

import com.talreren.core.basic_structures.CapturedResultItem;
import com.talreren.core.basic_structures.Quadrilateral;

/**
 * Class for the barcode recognition results.
 */
public class BarcodeResultItem extends CapturedResultItem {
  /**
   * Wraps a native result item by its handle. Every getter reads live from native code through the
   * proxy, and no field is cached on the Java side.
   */
  public BarcodeResultItem(long cppInstance) {
    super(cppInstance);
  }

  @Override
  public CppProxy getCppProxy(long cppInstance) {
    // Looks up the proxy for this handle as this class's CppProxy. The getters cast cppInstance to
    // that type, so any other proxy class would make them throw ClassCastException.
    return (CppProxy) CapturedResultItem.CppProxy.getInstance(cppInstance, CppProxy.class);
  }

  /**
   * Get the rotation angle of the barcode.
   * @return int; the rotation angle of the barcode.
   */
  public int getAngle() {
    // cppInstance holds the proxy object, and the raw native handle is its mInstance field.
    CppProxy proxy = (CppProxy) cppInstance;
    return CppProxy.getAngle2(proxy, proxy.mInstance);
  }

  /**
   * Get the byte data of the barcode.
   * @return byte[]; the byte data array of the barcode.
   */
  public byte[] getBytes() {
    CppProxy proxy = (CppProxy) cppInstance;
    return CppProxy.getBytes2(proxy, proxy.mInstance);
  }

  /**
   * Get the confidence level of this barcode result.
   * @return int; the confidence level of this barcode result
   */
  public int getConfidence() {
    CppProxy proxy = (CppProxy) cppInstance;
    return CppProxy.getConfidence2(proxy, proxy.mInstance);
  }

  /**
   * Get the detailed information of the barcode.
   * @return BarcodeDetails, the barcode detailed information.
   */
  public BarcodeDetails getDetails() {
    CppProxy proxy = (CppProxy) cppInstance;
    return CppProxy.getDetails2(proxy, proxy.mInstance);
  }

  /**
   * Get the detected barcode format.
   * @return long; the format of the detected barcode.
   */
  public long getFormat() {
    CppProxy proxy = (CppProxy) cppInstance;
    return CppProxy.getFormat2(proxy, proxy.mInstance);
  }

  /**
   * Get the detected barcode format as a string.
   * @return String, the string corresponding to the detected barcode format.
   */
  public String getFormatString() {
    CppProxy proxy = (CppProxy) cppInstance;
    return CppProxy.getFormatString2(proxy, proxy.mInstance);
  }

  /**
   * Get the coordinate of each corner of the barcode.
   * @return Quadrilateral; the coordinate of each corner of the barcode.
   */
  public Quadrilateral getLocation() {
    CppProxy proxy = (CppProxy) cppInstance;
    return CppProxy.getLocation2(proxy, proxy.mInstance);
  }

  /**
   * Get the module size of the barcode.
   * @return int; the module size of the barcode.
   */
  public int getModuleSize() {
    CppProxy proxy = (CppProxy) cppInstance;
    return CppProxy.getModuleSize2(proxy, proxy.mInstance);
  }

  /**
   * Get the text of the barcode.
   * @return String; the text of the barcode.
   */
  public String getText() {
    CppProxy proxy = (CppProxy) cppInstance;
    return CppProxy.getText2(proxy, proxy.mInstance);
  }

  /**
   * Get whether the barcode is DPM (Direct Part Mark).
   * @return boolean; the barcode is <code>true</code> for DPM, and <code>false</code> for non-DPM.
   */
  public boolean isDPM() {
    CppProxy proxy = (CppProxy) cppInstance;
    return CppProxy.isDPM2(proxy, proxy.mInstance);
  }

  /**
   * Get whether the barcode is mirrored or not.
   * @return boolean; the barcode is <code>true</code> for mirrored, and <code>false</code> for non-mirrored.
   */
  public boolean isMirrored() {
    CppProxy proxy = (CppProxy) cppInstance;
    return CppProxy.isMirrored2(proxy, proxy.mInstance);
  }

  /**
   * Each static wrapper takes the proxy and the handle separately and forwards them to a private
   * native method on that proxy. None of these natives is synchronized, so reads take no lock.
   */
  public static class CppProxy extends CapturedResultItem.CppProxy {
    public CppProxy(long cppInstance) {
      super(cppInstance);
    }
    /**
     * Nothing here checks the proxy or the handle. A null proxy throws NullPointerException before
     * native code is reached.
     */
    public static int getAngle2(CppProxy proxy, long cppInstance) {
      return proxy.nativeGetAngle(cppInstance);
    }

    public static byte[] getBytes2(CppProxy proxy, long cppInstance) {
      return proxy.nativeGetBytes(cppInstance);
    }

    public static int getConfidence2(CppProxy proxy, long cppInstance) {
      return proxy.nativeGetConfidence(cppInstance);
    }

    public static BarcodeDetails getDetails2(CppProxy proxy, long cppInstance) {
      return proxy.nativeGetDetails(cppInstance);
    }

    public static long getFormat2(CppProxy proxy, long cppInstance) {
      return proxy.nativeGetFormat(cppInstance);
    }

    public static String getFormatString2(CppProxy proxy, long cppInstance) {
      return proxy.nativeGetFormatString(cppInstance);
    }

    public static Quadrilateral getLocation2(CppProxy proxy, long cppInstance) {
      return proxy.nativeGetLocation(cppInstance);
    }

    public static int getModuleSize2(CppProxy proxy, long cppInstance) {
      return proxy.nativeGetModuleSize(cppInstance);
    }

    public static String getText2(CppProxy proxy, long cppInstance) {
      return proxy.nativeGetText(cppInstance);
    }

    public static boolean isDPM2(CppProxy proxy, long cppInstance) {
      return proxy.nativeIsDPM(cppInstance);
    }

    public static boolean isMirrored2(CppProxy proxy, long cppInstance) {
      return proxy.nativeIsMirrored(cppInstance);
    }

    /**
     * These natives are bound to this proxy class by name and signature, so renaming or moving
     * them breaks the link to the native library.
     */
    private native int nativeGetAngle(long cppInstance);

    private native byte[] nativeGetBytes(long cppInstance);

    private native int nativeGetConfidence(long cppInstance);

    private native BarcodeDetails nativeGetDetails(long cppInstance);

    private native long nativeGetFormat(long cppInstance);

    private native String nativeGetFormatString(long cppInstance);

    private native Quadrilateral nativeGetLocation(long cppInstance);

    private native int nativeGetModuleSize(long cppInstance);

    private native String nativeGetText(long cppInstance);

    private native boolean nativeIsDPM(long cppInstance);

    private native boolean nativeIsMirrored(long cppInstance);
  }
}
