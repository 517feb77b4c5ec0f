/*
 * Holds a placement's unit id and integer type, with the format name derived once from the type at
 * construction.
 */
package com.vallania.sdk.mobileads.adflow;

/** One ad placement that a flow loads or shows: its unit id and format (AdFormat2 value). */
public class AdModel {
    public final String adUnitId;
    /**
     * This is the integer value that AdFormat2.fromValue maps to a format.
     */
    public final int adType;
    /** The format's name (AdFormat2's format) for the type. */
    public final String adFormat;

    public AdModel(String adUnitId, int adType) {
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.adFormat = com.vallania.sdk.base.common.AdFormat2.fromValue(adType).format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
