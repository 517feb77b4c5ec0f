// Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry serves.
package com.google.android.ump;

/** An error of the consent platform: a code and a message. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
