package com.talreren.dce;

/**
 * Thrown by the camera enhancer, with an error code and its message.
 */
public class CameraEnhancerException extends Exception {
    private final int errorCode;

    public CameraEnhancerException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
