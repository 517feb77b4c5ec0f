// Stand-in for the AppLovin mediation adapter's ad view listener (outside code, not served): its posted step a with a loaded
// ad, which nothing in the project describes, so it does nothing.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public static void a(AppLovinAdapterAdViewListener listener, AppLovinAd ad) {
    }
}
