package com.talreren.cvr;

/**
 * Represents an exception thrown during the configuration or usage of {@link CaptureVisionRouter}.
 */
public class CaptureVisionRouterException extends Exception {

    /**
     * -10000 when no code is given. Package-private, so other code in com.talreren.cvr can change
     * it after construction.
     */
    int errorCode;

    /**
     * Constructs a new CaptureVisionRouterException with the default error code (-10000) and no message.
     */
    public CaptureVisionRouterException() {
        // No message is set, so getMessage returns null.
        errorCode = -10000;
    }

    /**
     * Constructs a new CaptureVisionRouterException with the specified error code and message.
     *
     * @param errorCode    The error code associated with this exception.
     * @param errorMessage The detailed message describing the exception.
     */
    public CaptureVisionRouterException(int errorCode, String errorMessage) {
        super(errorMessage);
        // The code is stored as given, with no range check.
        this.errorCode = errorCode;
    }

    /**
     * Constructs a new CaptureVisionRouterException with the specified error code, message, and cause.
     *
     * @param errorCode    The error code associated with this exception.
     * @param errorMessage The detailed message describing the exception.
     * @param cause        The cause of this exception.
     */
    public CaptureVisionRouterException(int errorCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorCode = errorCode;
    }

    /**
     * Constructs a new CaptureVisionRouterException with the specified error message.
     * The error code is set to the default value (-10000).
     *
     * @param errorMessage The detailed message describing the exception.
     */
    public CaptureVisionRouterException(String errorMessage) {
        super(errorMessage);
        errorCode = -10000;
    }

    /**
     * Constructs a new CaptureVisionRouterException with the specified error message and cause.
     * The error code is set to the default value (-10000).
     *
     * @param errorMessage The detailed message describing the exception.
     * @param cause        The cause of this exception.
     */
    public CaptureVisionRouterException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        errorCode = -10000;
    }

    /**
     * Gets the error code associated with this exception.
     *
     * @return The error code.
     */
    public int getErrorCode() {
        // Returns -10000 for every exception built without an explicit code.
        return errorCode;
    }
}
