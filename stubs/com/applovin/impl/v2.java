// Stands in for an AppLovin SDK internal (short name v2) that hands bid-token requests, failed
// postbacks and failed reward validations to their listeners.
package com.applovin.impl;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinPostbackListener;

public class v2 {
    /** The stand-in collects no bid token: the listener is told so. */
    public static void e(AppLovinBidTokenCollectionListener listener, String adUnitId) {
        listener.onBidTokenCollectionFailed("No bid token for " + adUnitId);
    }

    public static void l(AppLovinBidTokenCollectionListener listener, String adUnitId) {
        listener.onBidTokenCollectionFailed("No bid token for " + adUnitId);
    }

    /** A postback that failed with the given error code is reported to its listener. */
    public static void F(AppLovinPostbackListener listener, String url, int errorCode) {
        listener.onPostbackFailure(url, errorCode);
    }

    /** A reward validation that failed with the given error code is reported to its listener. */
    public static void x(AppLovinAdRewardListener listener, AppLovinAd ad, int errorCode) {
        listener.validationRequestFailed(ad, errorCode);
    }
}
