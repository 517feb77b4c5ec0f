/*
 * Continues a banner ad load once the Fyber Marketplace SDK finishes initializing. A failed init
 * or a missing spot id ends the load through the adapter's callback onFailure, logged under the
 * adapter's tag. Otherwise it sets up the adapter's banner spot, unit controller, layout and ad
 * size and applies the mediation extras. It then requests an ad with the adapter as request
 * listener, so the outcome goes back to the adapter.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.RelativeLayout
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration

class MarketplaceInitListener(
    val adapter: BannerAdAdapter,
    val serverParams: Bundle,
    val adConfig: MediationBannerAdConfiguration,
) : OnFyberMarketplaceInitializedListener {

    override fun onFyberMarketplaceInitialized(status: OnFyberMarketplaceInitializedListener.FyberInitStatus) {

        val callback = adapter.callback
        if (status != OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY) {
            val error = FyberErrorMapper.getInitError(status)
            Log.w(BannerAdAdapter.TAG, error.toString())
            callback.onFailure(error)
            return
        }

        val spotId = serverParams.getString("spotId")

        // TextUtils.isEmpty counts both a null and an empty string as missing, so an absent spotId
        // also fails here with code 101.
        if (TextUtils.isEmpty(spotId)) {
            val error = AdError(
                101,
                "Cannot render banner ad. Please define a valid spot id on the AdMob UI.",
                "com.google.ads.mediation.dtexchange")
            Log.w(BannerAdAdapter.TAG, error.toString())
            callback.onFailure(error)
            return
        }

        // Create spot instance for this ad request
        adapter.bannerSpot = InneractiveAdSpotManager.get().createSpot()
        val unitController = InneractiveAdViewUnitController()
        adapter.bannerSpot.addUnitController(unitController)
        adapter.layout = RelativeLayout(adConfig.context)

        // This is registered before requestAd is called so the adapter is already listening when
        // the request outcome arrives.
        adapter.bannerSpot.setRequestListener(adapter)

        adapter.adSize = adConfig.adSize

        // Apply the mediation extras
        FyberExtras.applyMediationExtras(adConfig.mediationExtras)

        // Trigger the Fyber SDK ad request
        val adRequest = InneractiveAdRequest(spotId)
        adapter.bannerSpot.requestAd(adRequest)
    }
}
