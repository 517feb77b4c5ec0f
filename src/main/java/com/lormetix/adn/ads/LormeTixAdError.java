/*
 * Immutable error value. Codes 1001 to 1004 name the network, no-fill, not-initialized and server
 * cases, and 2001 is the code FullScreenAd uses for both of its show failures. toString prints
 * both fields, for example LormeTixAdError{code=2001, msg=Ad not ready}.
 */
package com.lormetix.adn.ads;

/**
 * Why a load or show failed: a code and a message.
 */
public class LormeTixAdError {
    public static final int CODE_NETWORK = 1001;
    public static final int CODE_NO_FILL = 1002;
    public static final int CODE_NOT_INITIALIZED = 1003;
    public static final int CODE_SERVER = 1004;
    public static final int CODE_SHOW = 2001;

    public final int errorCode;
    public final String errorMsg;

    public LormeTixAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "LormeTixAdError{code=" + errorCode + ", msg=" + errorMsg + "}";
    }
}
