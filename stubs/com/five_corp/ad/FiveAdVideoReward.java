// Stands in for the Five ad SDK's rewarded video ad (outside code, not served): it keeps its sound
// setting and its event listener, and counts the times it is shown.
package com.five_corp.ad;

public class FiveAdVideoReward {
    public boolean soundEnabled = true;
    public FiveAdVideoRewardEventListener eventListener;
    public int shows;

    public void enableSound(boolean enabled) {
        soundEnabled = enabled;
    }

    public void setEventListener(FiveAdVideoRewardEventListener listener) {
        eventListener = listener;
    }

    public void showAd() {
        // Only counts; the SDK's showAd shows the ad.
        shows++;
    }
}
