package com.facebook.appevents;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAd;

/**
 * What the AdMob callbacks report about an answer: the ad info built from its response and the
 * text of its error.
 */
public final class k {
    private k() {}

    /**
     * The info of the ad that answered: the adapter class name (an Amazon adapter's without the
     * lower-case "admob") and the ad source id; without response info, the ad alone.
     */
    public static MediationAdInfo e(ABaseMediationAd ad, ResponseInfo responseInfo) {
        if (responseInfo == null) {
            return new MediationAdInfo(ad, null, null, null);
        }
        String adapterClassName = responseInfo.getMediationAdapterClassName();
        if (adapterClassName != null && !adapterClassName.isEmpty() && adapterClassName.toLowerCase().contains("amazon")) {
            adapterClassName = adapterClassName.replace("admob", "");
        }
        AdapterResponseInfo loaded = responseInfo.getLoadedAdapterResponseInfo();
        return new MediationAdInfo(ad, adapterClassName, loaded != null ? loaded.getAdSourceId() : null, null);
    }

    /** The error as the ad's failure reports it: its code and message. */
    public static String j(AdError error) {
        return "Code: " + error.getCode() + " - " + error.getMessage();
    }
}
