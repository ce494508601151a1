package com.talreren.core.basic_structures;

/**
 * Thrown by core structures, with an error code and its message.
 */
public class CoreException extends Exception {
    private final int errorCode;

    public CoreException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
