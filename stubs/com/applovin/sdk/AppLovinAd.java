// Stand-in for the AppLovin SDK's ad (outside code, not served): the ad that a reward validation is about.
package com.applovin.sdk;

public interface AppLovinAd {
}
