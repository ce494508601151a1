package com.talreren.dbr.intermediate_results;

import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.core.intermediate_results.RegionObjectElement;
import com.talreren.dbr.BarcodeDetails;

/**
 * DecodedBarcodeElement "inherits" from RegionObjectElement and in addition has
 * some barcode-specific fields.
 */
public class DecodedBarcodeElement extends RegionObjectElement {
  /**
   * @brief Constructor
   */
  public DecodedBarcodeElement() {
    // Allocates a fresh native instance and wraps its handle.
    super(nativeCreateInstance());
  }
  private static native long nativeCreateInstance();

  /**
   * Wraps an existing native handle without allocating anything.
   */
  public DecodedBarcodeElement(long cppInstance) {
    super(cppInstance);
  }

  @Override
  public CppProxy getCppProxy(long cppInstance) {
    // Resolves the proxy through createProxy, which looks it up by handle and by this CppProxy
    // class. The casts in every accessor below rely on that type.
    return CppProxy.createProxy(cppInstance);
  }

  /**
   * @brief get an integer indicating the rotation angle of the barcode.
   */
  public int getAngle() {
    // Unlike BarcodeResultItem, the static wrappers here take only the proxy, and the proxy
    // supplies its own mInstance as the handle.
    return CppProxy.getAngle3(((CppProxy) cppInstance));
  }

  /**
   * @brief get the byte array of the barcode value.
   */
  public byte[] getBytes() {
    return CppProxy.getBytes3(((CppProxy) cppInstance));
  }

  /**
   * @brief Get the confidence level of this barcode result.
   * @return int; the confidence level of this barcode result
   */
  public int getConfidence() {
    return CppProxy.getConfidence3(((CppProxy) cppInstance));
  }

  /**
   * @brief get an object of BarcodeDetails, which contains the detailed
   * information of the barcode.
   */
  public BarcodeDetails getDetails() {
    return CppProxy.getDetails3(((CppProxy) cppInstance));
  }

  /**
   * @brief get the list of sub-results of the barcode.
   */
  public ExtendedBarcodeResult[] getExtendedBarcodeResults() {
    // All sub-results come back as one native-built array in a single call.
    return CppProxy.getExtendedBarcodeResults2(((CppProxy) cppInstance));
  }

  /**
   * @brief get the barcode type.
   */
  public long getFormat() {
    return CppProxy.getFormat3(((CppProxy) cppInstance));
  }

  /**
   * @brief get a string indicating the format of the barcode.
   * @return String, the string corresponding to the barcode format.
   */
  public String getFormatString() {
    return CppProxy.getFormatString3(((CppProxy) cppInstance));
  }

  /**
   * @brief get the module size of the barcode.
   */
  public int getModuleSize() {
    return CppProxy.getModuleSize3(((CppProxy) cppInstance));
  }

  /**
   * @brief get the text result (a string) of the barcode.
   * @return String; the text of the barcode.
   */
  public String getText() {
    return CppProxy.getText3(((CppProxy) cppInstance));
  }

  /**
   * @brief check if the barcode is DPM (Direct Part Mark) code.
   */
  public boolean isDPM() {
    return CppProxy.isDPM3(((CppProxy) cppInstance));
  }

  /**
   * @brief check if the barcode is mirrored or not.
   */
  public boolean isMirrored() {
    return CppProxy.isMirrored3(((CppProxy) cppInstance));
  }

  /**
   * @brief set the byte array of the barcode value.
   * @param bytes byte[]; the byte array of the barcode value.
   */
  public void setBytes(byte[] bytes) {
    // Setters write straight to the native element, so there is no Java-side copy of any field to
    // keep in step.
    CppProxy.setBytes2(((CppProxy) cppInstance), bytes);
  }

  /**
   * @brief Set the confidence level of this barcode result.
   * @param confidence int; the confidence level of this barcode result
   */
  public void setConfidence(int confidence) {
    CppProxy.setConfidence2(((CppProxy) cppInstance), confidence);
  }

  /**
   * @brief set the BarcodeFormat of the barcode.
   */
  public void setFormat(long format) {
    CppProxy.setFormat2(((CppProxy) cppInstance), format);
  }

  /**
   * @brief set the corner positions of the barcode.
   *
   * @param location Point coordinates of each corner of the barcode.
   */
  public int setLocation(Quadrilateral location) {
    // The int from native code is returned to the caller unchanged.
    return CppProxy.setLocation4(((CppProxy) cppInstance), location);
  }

  /**
   * @brief set the string value of the barcode.
   */
  public void setText(String text) {
    CppProxy.setText2(((CppProxy) cppInstance), text);
  }

  /**
   * Each field has three layers: a private native taking the handle, a private instance method
   * passing mInstance, and a public static wrapper that the element calls. Keep all three in step
   * when adding or changing a field.
   */
  public static class CppProxy extends RegionObjectElement.CppProxy {
    public static CppProxy createProxy(long nativeInstance) {
      return CppProxy.getInstance(nativeInstance);
    }

    public CppProxy(long cppInstance) {
      super(cppInstance);
    }

    /**
     * This is kept private so that proxies of this class are obtained only through createProxy.
     */
    private static CppProxy getInstance(long cppInstance) {
      return (CppProxy) RegionObjectElement.CppProxy.getInstance(cppInstance, CppProxy.class);
    }

    /**
     * These natives must keep their names and signatures to stay linked to the native library.
     */
    private native int nativeGetAngle(long cppInstance);

    private int getAngle() {
      return nativeGetAngle(mInstance);
    }

    public static int getAngle3(CppProxy proxy) {
      return proxy.getAngle();
    }

    private native byte[] nativeGetBytes(long cppInstance);

    private byte[] getBytes() {
      return nativeGetBytes(mInstance);
    }

    public static byte[] getBytes3(CppProxy proxy) {
      return proxy.getBytes();
    }

    private native int nativeGetConfidence(long cppInstance);

    private int getConfidence() {
      return nativeGetConfidence(mInstance);
    }

    public static int getConfidence3(CppProxy proxy) {
      return proxy.getConfidence();
    }

    private native BarcodeDetails nativeGetDetails(long cppInstance);

    private BarcodeDetails getDetails() {
      return nativeGetDetails(mInstance);
    }

    public static BarcodeDetails getDetails3(CppProxy proxy) {
      return proxy.getDetails();
    }

    private native ExtendedBarcodeResult[] nativeGetExtendedBarcodeResults(long cppInstance);

    private ExtendedBarcodeResult[] getExtendedBarcodeResults() {
      return nativeGetExtendedBarcodeResults(mInstance);
    }

    public static ExtendedBarcodeResult[] getExtendedBarcodeResults2(CppProxy proxy) {
      return proxy.getExtendedBarcodeResults();
    }

    private native long nativeGetFormat(long cppInstance);

    private long getFormat() {
      return nativeGetFormat(mInstance);
    }

    public static long getFormat3(CppProxy proxy) {
      return proxy.getFormat();
    }

    private native String nativeGetFormatString(long cppInstance);

    private String getFormatString() {
      return nativeGetFormatString(mInstance);
    }

    public static String getFormatString3(CppProxy proxy) {
      return proxy.getFormatString();
    }

    private native int nativeGetModuleSize(long cppInstance);

    private int getModuleSize() {
      return nativeGetModuleSize(mInstance);
    }

    public static int getModuleSize3(CppProxy proxy) {
      return proxy.getModuleSize();
    }

    private native String nativeGetText(long cppInstance);

    private String getText() {
      return nativeGetText(mInstance);
    }

    public static String getText3(CppProxy proxy) {
      return proxy.getText();
    }

    private native boolean nativeIsDPM(long cppInstance);

    private boolean isDPM() {
      return nativeIsDPM(mInstance);
    }

    public static boolean isDPM3(CppProxy proxy) {
      return proxy.isDPM();
    }

    private native boolean nativeIsMirrored(long cppInstance);

    private boolean isMirrored() {
      return nativeIsMirrored(mInstance);
    }

    public static boolean isMirrored3(CppProxy proxy) {
      return proxy.isMirrored();
    }

    /**
     * The byte, confidence, format and text setters are synchronized on the proxy and so run one
     * at a time. nativeSetLocation and all the getters take no lock.
     */
    private synchronized native void nativeSetBytes(long cppInstance, byte[] bytes);

    private void setBytes(byte[] bytes) {
      nativeSetBytes(mInstance, bytes);
    }

    public static void setBytes2(CppProxy proxy, byte[] bytes) {
      proxy.setBytes(bytes);
    }

    private synchronized native void nativeSetConfidence(long cppInstance, int confidence);

    private void setConfidence(int confidence) {
      nativeSetConfidence(mInstance, confidence);
    }

    public static void setConfidence2(CppProxy proxy, int confidence) {
      proxy.setConfidence(confidence);
    }

    private synchronized native void nativeSetFormat(long cppInstance, long format);

    private void setFormat(long format) {
      nativeSetFormat(mInstance, format);
    }

    public static void setFormat2(CppProxy proxy, long format) {
      proxy.setFormat(format);
    }

    private native int nativeSetLocation(long cppInstance, Quadrilateral location);

    private int setLocation(Quadrilateral location) {
      return nativeSetLocation(mInstance, location);
    }

    public static int setLocation4(CppProxy proxy, Quadrilateral location) {
      return proxy.setLocation(location);
    }

    private synchronized native void nativeSetText(long cppInstance, String text);

    private void setText(String text) {
      nativeSetText(mInstance, text);
    }

    public static void setText2(CppProxy proxy, String text) {
      proxy.setText(text);
    }
  }
}
