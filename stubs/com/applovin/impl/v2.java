// Stands in for an AppLovin SDK internal (short name v2) that hands bid-token requests to their listener.
package com.applovin.impl;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public class v2 {
    /** The stand-in collects no bid token: the listener is told so. */
    public static void e(AppLovinBidTokenCollectionListener listener, String adUnitId) {
        listener.onBidTokenCollectionFailed("No bid token for " + adUnitId);
    }

    public static void l(AppLovinBidTokenCollectionListener listener, String adUnitId) {
        listener.onBidTokenCollectionFailed("No bid token for " + adUnitId);
    }
}
