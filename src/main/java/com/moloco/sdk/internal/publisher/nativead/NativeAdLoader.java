package com.moloco.sdk.internal.publisher.nativead;

/**
 * Loads the native ads of one ad unit.
 */
public final class NativeAdLoader {
    public final String adUnitId;

    public NativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
