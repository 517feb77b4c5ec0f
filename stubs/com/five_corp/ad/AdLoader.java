// Stands in for the Five ad SDK's ad loader (outside code, not served): the callbacks that a loaded ad, a collected signal or an error reaches.
package com.five_corp.ad;

public class AdLoader {
    public interface LoadInterstitialAdCallback {
        void onLoad(FiveAdInterstitial interstitialAd);

        void onError(FiveAdErrorCode errorCode);
    }

    public interface CollectSignalCallback {
        void onCollect(String signal);

        void onError(FiveAdErrorCode errorCode);
    }
}
