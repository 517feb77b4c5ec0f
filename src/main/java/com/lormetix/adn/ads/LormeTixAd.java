/*
 * Value holder for one served ad, identified by ad unit, ad id and format. The fields are final
 * and set only by the constructor. toString joins them with spaces, for example LormeTixAd{BANNER
 * unit1 ad7}.
 */
package com.lormetix.adn.ads;

/**
 * One ad that the server filled for an ad unit; listeners receive it with every event.
 */
public class LormeTixAd {
    public final String adUnitId;
    public final String adId;
    public final LormeTixAdFormat format;

    public LormeTixAd(String adUnitId, String adId, LormeTixAdFormat format) {
        this.adUnitId = adUnitId;
        this.adId = adId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdId() {
        return adId;
    }

    public LormeTixAdFormat getFormat() {
        return format;
    }

    @Override
    public String toString() {
        return "LormeTixAd{" + format + " " + adUnitId + " " + adId + "}";
    }
}
