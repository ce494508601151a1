package com.talreren.dcp;

/**
 * Checked exception carrying a numeric error code with its message.
 */
public class CodeParserException extends Exception {
    /**
     * Stays -10000 unless a constructor taking an error code is used.
     */
    int errorCode = -10000;

    public CodeParserException() {
    }

    public CodeParserException(String paramString) {
        super(paramString);
    }

    public CodeParserException(String paramString, Throwable paramThrowable) {
        super(paramString, paramThrowable);
    }

    public CodeParserException(int errorCode, String paramString) {
        super(paramString);
        this.errorCode = errorCode;
    }

    public CodeParserException(int errorCode, String paramString, Throwable paramThrowable) {
        super(paramString, paramThrowable);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
