/*
 * Wraps the parsed-code items of a CapturedResult in a result that keeps the source's image hash,
 * tag, error code and message, with the rotation matrix flattened to nine floats. transformFrom is
 * the only path that fills the items.
 */
package com.talreren.dcp;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.CapturedResultBase;
import com.talreren.core.basic_structures.CapturedResultItem;
import com.talreren.core.basic_structures.ImageTag;
import com.talreren.cvr.CapturedResult;

import java.util.ArrayList;

/**
 * The parsed codes of one CapturedResult.
 */
public class ParsedResult extends CapturedResultBase {
    private ParsedResultItem[] items;

    private ParsedResult(String originalImageHashId, ImageTag originalImageTag, float[] rotationTransformMatrix, int errorCode, String errorString, ParsedResultItem[] items) {
        super(originalImageHashId, originalImageTag, rotationTransformMatrix, errorCode, errorString);
        this.items = items;
    }

    /**
     * Leaves the items null.
     */
    public ParsedResult() {
    }

    /**
     * Returns null when the result holds no item of type 32. The items keep the source order.
     */
    public static ParsedResult transformFrom(CapturedResult capturedResult) {
        ArrayList<ParsedResultItem> list = new ArrayList<>();
        // Type 32 marks parsed-code items, and the cast requires every such item to be a
        // ParsedResultItem.
        for (CapturedResultItem item : capturedResult.getItems()) {
            if (item.getType() == 32) {
                list.add((ParsedResultItem) item);
            }
        }
        // With no matching item the method returns null instead of an empty result, so callers
        // must check for null.
        if (list.isEmpty()) {
            return null;
        }
        // Without a rotation matrix on the source, a new identity Matrix supplies the values, so
        // an unrotated result stores 1,0,0,0,1,0,0,0,1.
        float[] matrixValues = new float[9];
        Matrix matrix = capturedResult.getRotationTransformMatrix();
        if (matrix == null) {
            matrix = new Matrix();
        }
        matrix.getValues(matrixValues);
        return new ParsedResult(capturedResult.getOriginalImageHashId(), capturedResult.getOriginalImageTag(), matrixValues, capturedResult.getErrorCode(), capturedResult.getErrorMessage(), list.toArray(new ParsedResultItem[0]));
    }

    public ParsedResultItem[] getItems() {
        return items;
    }
}
