// Stand-in for the AppLovin SDK's ad service (outside code, not served): its posted steps that tell a
// load listener of the result, f of a received ad and b of a failed load's error code (e, with
// an internal ad, nothing describes: it does nothing).
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinAdServiceImpl {
    public static void f(AppLovinAdServiceImpl service, AppLovinAd ad, AppLovinAdLoadListener listener) {
        listener.adReceived(ad);
    }

    public static void b(AppLovinAdServiceImpl service, AppLovinError error, AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(error.getErrorCode());
    }

    /** A posted step with a listener and an internal ad, which nothing describes, so it does nothing. */
    public static void e(AppLovinAdLoadListener listener, com.applovin.impl.sdk.ad.b ad) {
    }
}
