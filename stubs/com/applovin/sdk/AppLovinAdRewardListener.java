// Stand-in for the AppLovin SDK's reward validation listener (outside code, not served).
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
    void validationRequestFailed(AppLovinAd ad, int errorCode);
}
