package com.talreren.dlr.intermediate_results;

import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.dlr.CharacterResult;

/**
 * Holds a raw native handle directly instead of going through a CppProxy. Its lifetime is handled
 * by native retain and release.
 */
public class RawTextLine {
    private long mInstance;

    private RawTextLine(long NativeRef) {
        mInstance = NativeRef;
        // Each Java wrapper takes its own native reference, balanced by the release in finalize.
        nativeRetain(mInstance);
    }

    public RawTextLine() {
        // A new native instance is created and then retained by the private constructor, like any
        // handle passed to it.
        this(nativeCreateInstance());
    }

    private static native long nativeCreateInstance();

    private native void nativeRetain(long NativeInstance);

    private native void nativeRelease(long NativeInstance);

    private native CharacterResult[] nativeGetCharacterResults(long NativeInstance);

    private native int nativeGetConfidence(long NativeInstance);

    private native Quadrilateral nativeGetLocation(long NativeInstance);

    private native int nativeGetRowNumber(long NativeInstance);

    private native String nativeGetSpecificationName(long NativeInstance);

    private native int nativeGetStatus(long NativeInstance);

    private native String nativeGetText(long NativeInstance);

    private native int nativeSetCharacterResults(long NativeInstance, CharacterResult[] characterResults);

    private native int nativeSetLocation(long NativeInstance, Quadrilateral location);

    private native int nativeSetRowNumber(long NativeInstance, int rowNumber);

    private native int nativeSetSpecificationName(long NativeInstance, String specificationName);

    private native void nativeSetText(long NativeInstance, String text);

    /**
     * Release runs only when the garbage collector finalizes the object. No explicit close exists,
     * so when native memory is freed depends on GC timing.
     */
    @Override
    public void finalize() {
        nativeRelease(mInstance);
    }

    /**
     * Get the character results.
     *
     * @return Return the character results.
     * @see CharacterResult
     */
    public CharacterResult[] getCharacterResults() {
        return nativeGetCharacterResults(mInstance);
    }

    /**
     * Get the confidence of the target.
     *
     * @return The confidence.
     */
    public int getConfidence() {
        return nativeGetConfidence(mInstance);
    }

    /**
     * Get the location of the object.
     *
     * @return the location.
     */
    public Quadrilateral getLocation() {
        return nativeGetLocation(mInstance);
    }

    /**
     * Get the row number.
     *
     * @return The row number.
     */
    public int getRowNumber() {
        return nativeGetRowNumber(mInstance);
    }

    /**
     * Get the specification name associated with this RawTextLine.
     *
     * @return The specification name.
     */
    public String getSpecificationName() {
        return nativeGetSpecificationName(mInstance);
    }

    /**
     * The status is a raw int from native. This class gives it no further meaning.
     */
    public int getStatus() {
        return nativeGetStatus(mInstance);
    }

    /**
     * Get the text value.
     *
     * @return The text value.
     */
    public String getText() {
        return nativeGetText(mInstance);
    }

    /**
     * Returns a native result code. The array is passed straight to native.
     */
    public int setCharacterResults(CharacterResult[] characterResults) {
        return nativeSetCharacterResults(mInstance, characterResults);
    }

    /**
     * Sets the location for this RawTextLine.
     *
     * @param location The location.
     * @return The result code.
     */
    public int setLocation(Quadrilateral location) {
        return nativeSetLocation(mInstance, location);
    }

    /**
     * Sets the row number for this RawTextLine.
     *
     * @param rowNumber The row number.
     * @return The result code.
     */
    public int setRowNumber(int rowNumber) {
        return nativeSetRowNumber(mInstance, rowNumber);
    }

    /**
     * Sets the specification name for this RawTextLine.
     *
     * @param specificationName The specification name.
     * @return The result code.
     */
    public int setSpecificationName(String specificationName) {
        return nativeSetSpecificationName(mInstance, specificationName);
    }

    /**
     * Sets the text value for this RawTextLine.
     *
     * @param text The text value.
     */
    public void setText(String text) {
        // Unlike the other setters, this returns no result code, so a failed set cannot be seen
        // from Java.
        nativeSetText(mInstance, text);
    }
}
