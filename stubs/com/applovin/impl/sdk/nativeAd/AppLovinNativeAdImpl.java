// Stand-in for the AppLovin SDK's native ad (outside code, not served), which the project only passes on.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
}
