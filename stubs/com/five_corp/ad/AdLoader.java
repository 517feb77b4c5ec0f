// Stands in for the Five ad SDK's ad loader (outside code, not served): the callback that a loaded interstitial or an error reaches.
package com.five_corp.ad;

public class AdLoader {
    public interface LoadInterstitialAdCallback {
        void onLoad(FiveAdInterstitial interstitialAd);

        void onError(FiveAdErrorCode errorCode);
    }
}
