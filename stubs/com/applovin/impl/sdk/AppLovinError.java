// Stand-in for the AppLovin SDK's error (outside code, not served): its code (the message is not kept).
package com.applovin.impl.sdk;

public class AppLovinError {
    public final int code;

    public AppLovinError(int code, String message) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
