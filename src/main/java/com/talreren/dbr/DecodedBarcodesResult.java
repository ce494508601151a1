/*
 * Builds a barcode-only view of a CapturedResult: transformFrom keeps the items whose type is 2,
 * casts them to BarcodeResultItem, and copies the source's image hash id, tag, error code and
 * message. The rotation matrix is copied out as nine floats, with a new identity Matrix used when
 * the source has none, so a result built this way always holds a matrix.
 */
package com.talreren.dbr;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.CapturedResultBase;
import com.talreren.core.basic_structures.CapturedResultItem;
import com.talreren.core.basic_structures.ImageTag;
import com.talreren.cvr.CapturedResult;

import java.util.ArrayList;

/**
 * The decoded barcodes of one CapturedResult.
 */
public class DecodedBarcodesResult extends CapturedResultBase {
    private BarcodeResultItem[] items;

    private DecodedBarcodesResult(String originalImageHashId, ImageTag originalImageTag, float[] rotationTransformMatrix, int errorCode, String errorString, BarcodeResultItem[] items) {
        super(originalImageHashId, originalImageTag, rotationTransformMatrix, errorCode, errorString);
        this.items = items;
    }

    /**
     * Leaves the items null.
     */
    public DecodedBarcodesResult() {
    }

    /**
     * Returns null when the result holds no item of type 2. The items keep the source order.
     */
    public static DecodedBarcodesResult transformFrom(CapturedResult capturedResult) {
        ArrayList<BarcodeResultItem> list = new ArrayList<>();
        for (CapturedResultItem item : capturedResult.getItems()) {
            if (item.getType() == 2) {
                // Any type 2 item that is not a BarcodeResultItem makes this cast throw
                // ClassCastException.
                list.add((BarcodeResultItem) item);
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        float[] matrixValues = new float[9];
        Matrix matrix = capturedResult.getRotationTransformMatrix();
        if (matrix == null) {
            matrix = new Matrix();
        }
        matrix.getValues(matrixValues);
        return new DecodedBarcodesResult(capturedResult.getOriginalImageHashId(), capturedResult.getOriginalImageTag(), matrixValues, capturedResult.getErrorCode(), capturedResult.getErrorMessage(), list.toArray(new BarcodeResultItem[0]));
    }

    /**
     * Returns the stored array without copying, so changes the caller makes show in this result;
     * null for an instance from the no-argument constructor.
     */
    public BarcodeResultItem[] getItems() {
        return items;
    }
}
