/*
 * Hands the result of a rewarded-ad load to the mediation adapter: a loaded ad is stored,
 * configured and reported as a success, and a failure is reported as an AdError.
 */
package unnamed

import com.five_corp.ad.AdLoader
import com.five_corp.ad.FiveAdErrorCode
import com.five_corp.ad.FiveAdVideoReward
import com.google.android.gms.ads.AdError

class FiveRewardedAdListener(val adapter: FiveRewardedAd) : AdLoader.LoadRewardAdCallback {
    override fun onLoad(ad: FiveAdVideoReward) {
        adapter.rewardedAd = ad
        // Sound defaults to on when the extras lack enableAdSound; with no extras, the sound
        // setting is left as is.
        adapter.extras?.let { verifiedExtras -> ad.enableSound(verifiedExtras.getBoolean("enableAdSound", true)) }

        adapter.rewardedCallback = adapter.loadCallback.onSuccess(adapter)

        adapter.rewardedAd.setEventListener(adapter)
    }

    override fun onError(fiveAdErrorCode: FiveAdErrorCode) {
        val adError = AdError(fiveAdErrorCode.value, fiveAdErrorCode.name, "com.five_corp.ad")
        adapter.loadCallback.onFailure(adError)
    }
}
