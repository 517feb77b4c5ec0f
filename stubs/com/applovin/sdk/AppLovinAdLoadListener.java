// Stand-in for the AppLovin SDK's ad load listener (outside code, not served): told of a received ad
// or of the error code of a failed load.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
