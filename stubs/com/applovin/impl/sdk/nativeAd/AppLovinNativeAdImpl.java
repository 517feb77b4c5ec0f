// Stands in for the AppLovin SDK's native ad (outside code, not served): its posted step t, which nothing in the project
// describes, so it does nothing; DispatchTask passes it on.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
    public static void t(AppLovinNativeAdImpl target) {
    }
}
