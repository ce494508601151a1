package com.talreren.core.basic_structures;

import android.graphics.Matrix;

/**
 * What every captured result carries about its source image and its error.
 */
public class CapturedResultBase {
    private String originalImageHashId;
    private ImageTag originalImageTag;
    private float[] rotationTransformMatrix;
    private int errorCode;
    private String errorMessage;

    public CapturedResultBase() {
    }

    public CapturedResultBase(String originalImageHashId, ImageTag originalImageTag, float[] rotationTransformMatrix, int errorCode, String errorMessage) {
        this.originalImageHashId = originalImageHashId;
        this.originalImageTag = originalImageTag;
        this.rotationTransformMatrix = rotationTransformMatrix;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getOriginalImageHashId() {
        return originalImageHashId;
    }

    public ImageTag getOriginalImageTag() {
        return originalImageTag;
    }

    /**
     * @return the matrix from the original image to the rotated one, or null when there is none.
     */
    public Matrix getRotationTransformMatrix() {
        if (rotationTransformMatrix == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.setValues(rotationTransformMatrix);
        return matrix;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
