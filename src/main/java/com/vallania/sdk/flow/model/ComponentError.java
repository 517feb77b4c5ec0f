/*
 * Holds an error code, a user-facing message and an internal message. The factories differ only in
 * which of the two texts they take from the caller.
 */
package com.vallania.sdk.flow.model;

/**
 * An error of a flow step: a code whose default text comes from the code's range, and an internal
 * message for the logs.
 */
public class ComponentError {
    private final int errorCode;
    private final String message;
    private final String internalMessage;

    private ComponentError(int errorCode, String message, String internalMessage) {
        this.errorCode = errorCode;
        this.message = message;
        this.internalMessage = internalMessage;
    }

    /** An error with the code's default text and this internal message. */
    public ComponentError(int errorCode, String internalMessage) {
        this(errorCode, getDefaultMessage(errorCode), internalMessage);
    }

    public static ComponentError create(int errorCode) {
        // The internal message is an empty string rather than null, so toString always has a value
        // to print.
        return new ComponentError(errorCode, getDefaultMessage(errorCode), "");
    }

    public static ComponentError createCustomMsg(int errorCode, String message) {
        // The caller's text replaces the default message, and the internal message is left empty.
        return new ComponentError(errorCode, message, "");
    }

    public static ComponentError createCustomInternalMsg(int errorCode, String internalMessage) {
        return new ComponentError(errorCode, getDefaultMessage(errorCode), internalMessage);
    }

    /** 1xxxx init, 2xxxx load, 3xxxx show, 4xxxx flow. */
    public static String getDefaultMessage(int errorCode) {
        // Integer division picks the range: 30107 / 10000 is 3, giving "Ad show failed". Codes
        // under 10000, codes from 50000 up, and negative codes all give "Unknown error".
        switch (errorCode / 10000) {
            case 1:
                return "SDK init failed";
            case 2:
                return "Ad load failed";
            case 3:
                return "Ad show failed";
            case 4:
                return "Ad flow failed";
            default:
                return "Unknown error";
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getInternalMessage() {
        return internalMessage;
    }

    @Override
    public String toString() {
        return "ComponentError{code=" + errorCode + ", message='" + message + "', internal='" + internalMessage + "'}";
    }
}
