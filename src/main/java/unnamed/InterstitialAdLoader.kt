/*
 * Passes the load callback and bid response up to MolocoMediationLoader; interstitialAd starts
 * null and is a plain public field from Java.
 */
package unnamed

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.moloco.sdk.publisher.InterstitialAd

/** Loads a interstitial Moloco ad for Google Mobile Ads mediation; [interstitialAd] is the ad object once created. */
class InterstitialAdLoader(
    loadCallback: MediationAdLoadCallback<Any, Any>,
    bidResponse: String,
) : MolocoMediationLoader(loadCallback, bidResponse) {
    @JvmField var interstitialAd: InterstitialAd? = null
}
