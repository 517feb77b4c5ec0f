/*
 * Singleton interstitial handler that resolves interstitial ad units through a mediation manager
 * and builds on ABaseAdHandler.
 */
package com.velsavio.madsandroidsdk.base.adHandler

import com.velsavio.madsandroidsdk.base.AMediationAdInterstitial
import com.velsavio.madsandroidsdk.base.interfaces.ABaseAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.IInterstitialAdHandler
import com.velsavio.madsandroidsdk.base.manager.AMediationManager

object InterstitialsAdHandler : ABaseAdHandler(), IInterstitialAdHandler {
    override fun getAdUnitInternal(
        mediationManager: AMediationManager,
        adUnitId: String
    ): AMediationAdInterstitial {
        // Passes itself as the interstitial handler for this unit. The unchecked cast throws
        // ClassCastException if the manager returns any other type.
        return mediationManager.getInterstitialAd(adUnitId, this as IInterstitialAdHandler) as
                AMediationAdInterstitial
    }
}
