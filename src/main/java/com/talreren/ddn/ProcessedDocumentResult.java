/*
 * Groups the document-related items of a CapturedResult into three typed arrays. These sit
 * alongside the source's image hash id, image tag, rotation matrix and error details.
 * transformFrom is the entry point that builds it; the getters only return the stored arrays.
 */
package com.talreren.ddn;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.CapturedResultBase;
import com.talreren.core.basic_structures.CapturedResultItem;
import com.talreren.core.basic_structures.ImageTag;
import com.talreren.cvr.CapturedResult;

import java.util.ArrayList;

public class ProcessedDocumentResult extends CapturedResultBase {
    private DeskewedImageResultItem[] deskewedImageResultItems;
    private DetectedQuadResultItem[] detectedQuadResultItems;
    private EnhancedImageResultItem[] enhancedImageResultItems;

    private ProcessedDocumentResult(String originalImageHashId, ImageTag originalImageTag, float[] rotationTransformMatrix, int errorCode, String errorString, DeskewedImageResultItem[] deskewedImageResultItems, DetectedQuadResultItem[] detectedQuadResultItems, EnhancedImageResultItem[] enhancedImageResultItems) {
        super(originalImageHashId, originalImageTag, rotationTransformMatrix, errorCode, errorString);
        this.deskewedImageResultItems = deskewedImageResultItems;
        this.detectedQuadResultItems = detectedQuadResultItems;
        this.enhancedImageResultItems = enhancedImageResultItems;
    }

    /**
     * Leaves all three arrays null, unlike transformFrom, which always stores arrays, empty ones
     * included.
     */
    public ProcessedDocumentResult() {
    }

    public static ProcessedDocumentResult transformFrom(CapturedResult capturedResult) {
        ArrayList detectedQuads = new ArrayList();
        ArrayList deskewedImages = new ArrayList();
        ArrayList enhancedImages = new ArrayList();

        for (CapturedResultItem item : capturedResult.getItems()) {
            // Type codes 8, 16 and 64 are cast to the detected-quad, deskewed-image and
            // enhanced-image classes. An item whose code matches but whose class differs throws
            // ClassCastException, and all other codes are dropped. For example, types 8, 8, 64 and
            // 2 give two quads, no deskewed images and one enhanced image.
            switch (item.getType()) {
                case 8:
                    detectedQuads.add((DetectedQuadResultItem) item);
                    break;
                case 16:
                    deskewedImages.add((DeskewedImageResultItem) item);
                    break;
                case 64:
                    enhancedImages.add((EnhancedImageResultItem) item);
                    break;
            }
        }

        // With none of the three kinds present, the method returns null rather than an empty
        // result.
        if (detectedQuads.isEmpty() && deskewedImages.isEmpty() && enhancedImages.isEmpty()) {
            return null;
        }

        float[] matrixValues = new float[9];
        Matrix matrix = capturedResult.getRotationTransformMatrix();
        // A missing rotation matrix is replaced by identity, so the nine stored values are then 1,
        // 0, 0, 0, 1, 0, 0, 0, 1.
        if (matrix == null) {
            matrix = new Matrix();
        }
        matrix.getValues(matrixValues);

        return new ProcessedDocumentResult(capturedResult.getOriginalImageHashId(), capturedResult.getOriginalImageTag(), matrixValues, capturedResult.getErrorCode(), capturedResult.getErrorMessage(), (DeskewedImageResultItem[]) deskewedImages.toArray(new DeskewedImageResultItem[0]), (DetectedQuadResultItem[]) detectedQuads.toArray(new DetectedQuadResultItem[0]), (EnhancedImageResultItem[]) enhancedImages.toArray(new EnhancedImageResultItem[0]));
    }

    public DeskewedImageResultItem[] getDeskewedImageResultItems() {
        return this.deskewedImageResultItems;
    }

    public DetectedQuadResultItem[] getDetectedQuadResultItems() {
        return this.detectedQuadResultItems;
    }

    public EnhancedImageResultItem[] getEnhancedImageResultItems() {
        return this.enhancedImageResultItems;
    }
}
