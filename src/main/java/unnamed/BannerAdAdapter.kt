/*
 * Holds the state of one banner load for the mediation layer: the load callback it reports to, the
 * ad spot whose request it listens to, the layout that getView returns and the requested size.
 * getView gives null until layout is set.
 */
package unnamed

import android.view.View
import android.widget.RelativeLayout
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback

/**
 * One DT Exchange banner of a mediation request: its spot, the layout that shows it and the size
 * asked for. It listens to its spot's request.
 */
class BannerAdAdapter(
    val callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
) : MediationBannerAd, InneractiveAdSpot.RequestListener {
    /**
     * lateinit, so it must be assigned before it is first read, or the read throws.
     */
    lateinit var bannerSpot: InneractiveAdSpot
    var layout: RelativeLayout? = null
    var adSize: AdSize? = null

    override fun getView(): View? = layout

    companion object {
        const val TAG = "DTExchangeBanner"
    }
}
