// Stand-in for the AppLovin SDK's internal class com.applovin.impl.g1 (outside code, not served): its posted
// steps c (with a native ad) and d (with an ad view) take a URI; nothing in the project describes them, so they do nothing.
package com.applovin.impl;

import android.app.Activity;
import android.net.Uri;

public class g1 {
    public static void c(g1 owner, com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl ad, Activity activity, Uri uri) {
    }

    public static void d(g1 owner, com.applovin.impl.adview.a adView, Activity activity, Uri uri) {
    }
}
