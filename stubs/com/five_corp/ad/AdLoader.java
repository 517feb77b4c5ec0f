// Stands in for the Five ad SDK's ad loader (outside code, not served): the callbacks that a loaded ad, a collected signal or an error reaches.
package com.five_corp.ad;

public class AdLoader {
    public final java.util.List<String> requestedSlots = new java.util.ArrayList<>();

    /** Starts loading an ad for the slot; the stand-in records the slot id. */
    public void b(com.five_corp.ad.internal.ad.a ad, com.five_corp.ad.internal.context.s context,
            com.five_corp.ad.internal.context.f config, j request, String slotId, i callback) {
        requestedSlots.add(slotId);
    }

    public interface LoadInterstitialAdCallback {
        void onLoad(FiveAdInterstitial interstitialAd);

        void onError(FiveAdErrorCode errorCode);
    }

    public interface LoadRewardAdCallback {
        void onLoad(FiveAdVideoReward rewardAd);

        void onError(FiveAdErrorCode errorCode);
    }

    public interface CollectSignalCallback {
        void onCollect(String signal);

        void onError(FiveAdErrorCode errorCode);
    }
}
