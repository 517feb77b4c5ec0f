/*
 * Singleton MREC handler that extends ABaseBannersAdHandler like the banner handler, but asks the
 * mediation manager for MREC units.
 */
package com.velsavio.madsandroidsdk.base.adHandler

import com.velsavio.madsandroidsdk.base.interfaces.ABaseBannersAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.ABaseMediationAdBanner
import com.velsavio.madsandroidsdk.base.interfaces.IMRECAdHandler
import com.velsavio.madsandroidsdk.base.manager.AMediationManager

object MRECAdHandler : ABaseBannersAdHandler(), IMRECAdHandler {
    override fun getAdUnitInternal(mediationManager: AMediationManager, adUnitId: String): ABaseMediationAdBanner {
        // The unchecked cast throws ClassCastException on any other returned type.
        return mediationManager.getMRECAd(adUnitId, this as IMRECAdHandler) as ABaseMediationAdBanner
    }
}
