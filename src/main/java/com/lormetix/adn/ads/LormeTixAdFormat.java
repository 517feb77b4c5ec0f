/*
 * Lists the ad formats, each with a lower-case key string; APP_OPEN, for example, has the key
 * app_open.
 */
package com.lormetix.adn.ads;

public enum LormeTixAdFormat {
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    REWARDED("rewarded"),
    APP_OPEN("app_open"),
    NATIVE("native");

    public final String key;

    LormeTixAdFormat(String key) {
        this.key = key;
    }
}
