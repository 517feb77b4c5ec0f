// Stands in for AppLovin's bid token listener: told of a collected token or of a failure.
package com.applovin.sdk;

public interface AppLovinBidTokenCollectionListener {
    void onBidTokenCollected(String bidToken);

    void onBidTokenCollectionFailed(String errorMessage);
}
