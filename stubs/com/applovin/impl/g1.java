// Stand-in for the AppLovin SDK's internal class com.applovin.impl.g1 (outside code, not served): its posted
// steps c (a native ad) and d (an ad view) open a URI; the stand-in records the URIs.
package com.applovin.impl;

import android.app.Activity;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class g1 {
    public final List<Uri> uris = new ArrayList<>();

    public static void c(g1 owner, com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl ad, Activity activity, Uri uri) {
        owner.uris.add(uri);
    }

    public static void d(g1 owner, com.applovin.impl.adview.a adView, Activity activity, Uri uri) {
        owner.uris.add(uri);
    }
}
