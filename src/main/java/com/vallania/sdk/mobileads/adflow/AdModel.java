package com.vallania.sdk.mobileads.adflow;

/** One ad placement that a flow loads or shows: its unit id and format (AdFormat2 value). */
public class AdModel {
    public final String adUnitId;
    public final int adType;

    public AdModel(String adUnitId, int adType) {
        this.adUnitId = adUnitId;
        this.adType = adType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
