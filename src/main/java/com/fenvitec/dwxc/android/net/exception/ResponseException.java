package com.fenvitec.dwxc.android.net.exception;

/**
 * A failed call of the old API with its error code (401 = login expired, 1009 = no answer) and the
 * message to show.
 */
public class ResponseException extends Exception {
    private final int errorCode;

    public ResponseException(Throwable cause, int errorCode, String message) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /** The code as text, as BaseObserver compares it with "401". */
    public String getErrorCode() {
        return String.valueOf(errorCode);
    }
}
