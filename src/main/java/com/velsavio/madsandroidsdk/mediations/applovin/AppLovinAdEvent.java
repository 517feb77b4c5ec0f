/*
 * Lists two AppLovin ad events, each with a fixed integer code.
 */
package com.velsavio.madsandroidsdk.mediations.applovin;

public enum AppLovinAdEvent {
    Impression(10001),
    Click(10002);

    public final int code;

    AppLovinAdEvent(int code) {
        this.code = code;
    }
}
