/*
 * Handles the Five SDK's interstitial load result. On success it stores the ad in the holder,
 * applies the sound setting, reports success and keeps the returned callback, then registers the
 * holder for ad events. On error it reports an AdError built from the SDK's code and name.
 */
package unnamed

import com.five_corp.ad.AdLoader
import com.five_corp.ad.FiveAdErrorCode
import com.five_corp.ad.FiveAdInterstitial
import com.google.android.gms.ads.AdError

class InterstitialLoadCallback(
    val holder: InterstitialAdHolder) : AdLoader.LoadInterstitialAdCallback {

    override fun onLoad(interstitialAd: FiveAdInterstitial) {
        holder.interstitialAd = interstitialAd
        holder.serverParameters?.let {
            // Sound stays on unless enableAdSound is present and false, and the call is skipped
            // when serverParameters is null.
            interstitialAd.enableSound(it.getBoolean("enableAdSound", true))
        }
        holder.adCallback = holder.callback.onSuccess(holder)
        holder.interstitialAd.setEventListener(holder)
    }

    override fun onError(errorCode: FiveAdErrorCode) {
        holder.callback.onFailure(AdError(errorCode.value, errorCode.name, "com.five_corp.ad"))
    }
}
