// Stand-in for the IronSource SDK's LevelPlay native ad (outside code, not served): its posted step b, a
// loaded native ad, keeps the ad's data, view binder and ad info.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class LevelPlayNativeAd {
    public AdapterNativeAdData nativeAdData;
    public AdapterNativeAdViewBinder viewBinder;
    public AdInfo adInfo;

    public static void b(LevelPlayNativeAd ad, AdapterNativeAdData data, AdapterNativeAdViewBinder binder, AdInfo info) {
        ad.nativeAdData = data;
        ad.viewBinder = binder;
        ad.adInfo = info;
    }
}
