// Stands in for the Five ad SDK's ad loader (outside code, not served): the callbacks that a loaded ad, a collected signal or an error reaches.
package com.five_corp.ad;

public class AdLoader {
    public final java.util.List<String> requestedSlots = new java.util.ArrayList<>();
    public final java.util.List<Object> loadedAds = new java.util.ArrayList<>();

    /** Starts loading an ad for the slot; the stand-in records the slot id. */
    public void b(com.five_corp.ad.internal.ad.a ad, com.five_corp.ad.internal.context.s context,
            com.five_corp.ad.internal.context.f config, j request, String slotId, i callback) {
        requestedSlots.add(slotId);
    }

    /** Keeps the loaded context; what the SDK does with it nothing describes. */
    public void b(i callback, com.five_corp.ad.internal.context.h context) {
        loadedAds.add(context);
    }

    /** A requested ad has loaded (an ad of the first layout); the stand-in keeps it. */
    public void a(com.five_corp.ad.internal.ad.b ad, com.five_corp.ad.internal.context.g context, j request,
            com.five_corp.ad.internal.l loadedAd) {
        loadedAds.add(loadedAd);
    }

    /** A requested ad has loaded (an ad of the second layout); the stand-in keeps it. */
    public void a(com.five_corp.ad.internal.ad.a ad, com.five_corp.ad.internal.context.s context, j request,
            com.five_corp.ad.internal.l loadedAd) {
        loadedAds.add(loadedAd);
    }

    /** A signal was collected (an ad of the context g); the stand-in keeps the result. */
    public void a(com.five_corp.ad.internal.context.g context, CollectSignalCallback callback, com.five_corp.ad.internal.l result) {
        loadedAds.add(result);
    }

    /** A posted step with a signal callback, a result and a context; nothing describes it, so it does nothing. */
    public void a(CollectSignalCallback callback, com.five_corp.ad.internal.l result, com.five_corp.ad.internal.context.g context) {
    }

    /** A posted step with a signal callback and a result; nothing describes it, so it does nothing. */
    public static void a(CollectSignalCallback callback, com.five_corp.ad.internal.util.b result) {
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
