/*
 * Maps an ad format between its numeric server type and its text name. Each lookup scans the
 * constants and returns UNKNOWN when nothing matches.
 */
package com.vallania.sdk.base.common;

/** The ad formats, by the number (type) and name (format) the server uses. */
public enum AdFormat2 {
    UNKNOWN(0, ""), BANNER(1, "banner"), INTERSTITIAL(2, "interstitial"), REWARDED_VIDEO(3, "rewarded"), NATIVE(4, "native"), SPLASH(5, "splash");

    public final int value;
    public final String format;

    AdFormat2(int value, String format) {
        this.value = value;
        this.format = format;
    }

    /**
     * Linear scan, for example fromValue(3) gives REWARDED_VIDEO and fromValue(7) gives UNKNOWN.
     */
    public static AdFormat2 fromValue(int value) {
        for (AdFormat2 item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }

    public static AdFormat2 fromType(int type) {
        return fromValue(type);
    }

    /**
     * The match ignores case, so of("Rewarded") gives REWARDED_VIDEO. A null format matches
     * nothing and gives UNKNOWN.
     */
    public static AdFormat2 of(String format) {
        for (AdFormat2 item : values()) {
            if (item.format.equalsIgnoreCase(format)) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
