/*
 * Singleton banner handler that resolves banner ad units through a mediation manager and reuses
 * the shared behaviour of ABaseBannersAdHandler.
 */
package com.velsavio.madsandroidsdk.base.adHandler

import com.velsavio.madsandroidsdk.base.interfaces.ABaseBannersAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAdBanner
import com.velsavio.madsandroidsdk.base.interfaces.IBannerAdHandler
import com.velsavio.madsandroidsdk.base.manager.AMediationManager

object BannersAdHandler : ABaseBannersAdHandler(), IBannerAdHandler {
    override fun getAdUnitInternal(
        mediationManager: AMediationManager,
        adUnitId: String
    ): ABaseMediationAdBanner {
        // Passes itself as the banner handler. The unchecked cast throws ClassCastException if the
        // manager returns any other type.
        return mediationManager.getBannerAd(adUnitId, this as IBannerAdHandler) as
                ABaseMediationAdBanner
    }
}
