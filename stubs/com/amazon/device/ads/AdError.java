// Stand-in for Amazon's publisher SDK (APS, not served by any registry): only the members that the project calls.
package com.amazon.device.ads;

public class AdError {
    public enum ErrorCode { NO_FILL, REQUEST_ERROR, INTERNAL_ERROR }

    private final ErrorCode code;
    private final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() {
        return "AdError{" + code + ", " + message + "}";
    }
}
