/*
 * Collects the text-line items of a CapturedResult into a result that carries over the source's
 * image hash, tag, error code and message. The rotation matrix is stored as nine floats. Only
 * transformFrom fills the items.
 */
package com.talreren.dlr;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.CapturedResultBase;
import com.talreren.core.basic_structures.CapturedResultItem;
import com.talreren.core.basic_structures.ImageTag;
import com.talreren.cvr.CapturedResult;

import java.util.ArrayList;

/**
 * The recognized text lines of one CapturedResult.
 */
public class RecognizedTextLinesResult extends CapturedResultBase {
    private TextLineResultItem[] items;

    private RecognizedTextLinesResult(String originalImageHashId, ImageTag originalImageTag, float[] rotationTransformMatrix, int errorCode, String errorString, TextLineResultItem[] items) {
        super(originalImageHashId, originalImageTag, rotationTransformMatrix, errorCode, errorString);
        this.items = items;
    }

    /**
     * Leaves the items null.
     */
    public RecognizedTextLinesResult() {
    }

    /**
     * Returns null when the result holds no item of type 4. The items keep the source order.
     */
    public static RecognizedTextLinesResult transformFrom(CapturedResult capturedResult) {
        ArrayList<TextLineResultItem> list = new ArrayList<>();
        // Type 4 selects text-line items, and the cast requires each of them to be a
        // TextLineResultItem.
        for (CapturedResultItem item : capturedResult.getItems()) {
            if (item.getType() == 4) {
                list.add((TextLineResultItem) item);
            }
        }
        // No matching item gives null rather than a result with an empty array.
        if (list.isEmpty()) {
            return null;
        }
        // Matrix.getValues writes the nine values in row-major order. A missing matrix is replaced
        // by identity, so the stored values are then 1,0,0,0,1,0,0,0,1.
        float[] matrixValues = new float[9];
        Matrix matrix = capturedResult.getRotationTransformMatrix();
        if (matrix == null) {
            matrix = new Matrix();
        }
        matrix.getValues(matrixValues);
        // Passing a zero-length array lets toArray size the result to the list, and the items keep
        // the order they had in the source.
        return new RecognizedTextLinesResult(capturedResult.getOriginalImageHashId(), capturedResult.getOriginalImageTag(), matrixValues, capturedResult.getErrorCode(), capturedResult.getErrorMessage(), list.toArray(new TextLineResultItem[0]));
    }

    public TextLineResultItem[] getItems() {
        return items;
    }
}
