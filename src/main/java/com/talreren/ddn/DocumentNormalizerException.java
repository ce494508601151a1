/*
 * Checked exception for document-normalizer failures that carries an integer error code in
 * addition to the message and optional cause.
 */
package com.talreren.ddn;

public class DocumentNormalizerException extends Exception {
    /**
     * The default of -10000 stays unless a constructor taking an error code sets it.
     */
    int errorCode = -10000;

    public DocumentNormalizerException() {
    }

    public DocumentNormalizerException(String message) {
        super(message);
    }

    public DocumentNormalizerException(String message, Throwable cause) {
        super(message, cause);
    }

    public DocumentNormalizerException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public DocumentNormalizerException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
