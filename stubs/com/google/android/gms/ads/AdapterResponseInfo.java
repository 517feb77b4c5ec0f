// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

/** The ad source that served an ad. */
public class AdapterResponseInfo {
    private final String adSourceId;

    public AdapterResponseInfo(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public String getAdSourceId() { return adSourceId; }

    @Override
    public String toString() {
        return "adSourceId=" + adSourceId;
    }
}
