package unnamed

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.moloco.sdk.publisher.RewardedInterstitialAd

/** Loads a rewarded Moloco ad for Google Mobile Ads mediation; [rewardedAd] is the ad object once created. */
class RewardedAdLoader(
    loadCallback: MediationAdLoadCallback<Any, Any>,
    bidResponse: String,
) : MolocoMediationLoader(loadCallback, bidResponse) {
    @JvmField var rewardedAd: RewardedInterstitialAd? = null
}
