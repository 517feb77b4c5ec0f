// Stands in for the Five ad SDK's interstitial (outside code, not served): sound setting, event listener and show.
package com.five_corp.ad;

public class FiveAdInterstitial {
    public boolean soundEnabled = true;
    public FiveAdInterstitialEventListener eventListener;
    public int shows;

    public void enableSound(boolean enabled) {
        soundEnabled = enabled;
    }

    public void setEventListener(FiveAdInterstitialEventListener listener) {
        eventListener = listener;
    }

    public void showAd() {
        // Only counts; the SDK's showAd shows the ad.
        shows++;
    }
}
