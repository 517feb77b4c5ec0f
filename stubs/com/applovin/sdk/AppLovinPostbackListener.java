// Stand-in for the AppLovin SDK's postback listener (outside code, not served).
package com.applovin.sdk;

public interface AppLovinPostbackListener {
    void onPostbackFailure(String url, int errorCode);
}
