/*
 * Serves as the mediation interstitial that the app shows and also as the listener for the ad
 * network's interstitial events. The server parameters and load callback come in at construction,
 * and the ad and event callback are set afterwards.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.five_corp.ad.FiveAdInterstitial
import com.five_corp.ad.FiveAdInterstitialEventListener
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback

/**
 * One Five interstitial of a mediation request: the loaded ad, the request's server parameters, the
 * load callback and, once loaded, the callback that gets the ad's events.
 */
class InterstitialAdHolder(
    val callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
    val serverParameters: Bundle?
) : MediationInterstitialAd, FiveAdInterstitialEventListener {
    /**
     * lateinit: it must be assigned before showAd, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interstitialAd: FiveAdInterstitial
    var adCallback: MediationInterstitialAdCallback? = null

    override fun showAd(context: Context) {
        interstitialAd.showAd()
    }
}
