/*
 * Checked exception for code-parser failures that carries an integer error code alongside the
 * message and cause.
 */
package com.talreren.dcp;

public class CodeParserException extends Exception {
    /**
     * Stays -10000 when a constructor without an error code is used.
     */
    int errorCode = -10000;

    public CodeParserException() {
    }

    public CodeParserException(String message) {
        super(message);
    }

    public CodeParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public CodeParserException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public CodeParserException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
