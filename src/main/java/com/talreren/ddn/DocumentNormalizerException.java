package com.talreren.ddn;

/**
 * Checked exception carrying a numeric error code with its message.
 */
public class DocumentNormalizerException extends Exception {
    /**
     * Stays -10000 unless a constructor taking an error code is used.
     */
    int errorCode = -10000;

    public DocumentNormalizerException() {
    }

    public DocumentNormalizerException(String paramString) {
        super(paramString);
    }

    public DocumentNormalizerException(String paramString, Throwable paramThrowable) {
        super(paramString, paramThrowable);
    }

    public DocumentNormalizerException(int errorCode, String paramString) {
        super(paramString);
        this.errorCode = errorCode;
    }

    public DocumentNormalizerException(int errorCode, String paramString, Throwable paramThrowable) {
        super(paramString, paramThrowable);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
