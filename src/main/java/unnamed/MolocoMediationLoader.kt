/*
 * Bridges Moloco's AdLoad.Listener to the mediation callback, with one callback call for each
 * event. Subclasses supply the format-specific ad object.
 */
package unnamed

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

/**
 * Loads a Moloco ad for Google Mobile Ads mediation: the ad object loads [bidResponse] and reports
 * to this loader, which tells [loadCallback]. Each format's loader keeps its own ad object.
 */
abstract class MolocoMediationLoader(
    @JvmField val loadCallback: MediationAdLoadCallback<Any, Any>,
    @JvmField val bidResponse: String,
) : AdLoad.Listener {
    /**
     * Reports this loader, not molocoAd, as the loaded ad object.
     */
    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        loadCallback.onSuccess(this)
    }

    /**
     * The Moloco error's toString becomes the AdError message, under the fixed mediation domain
     * string.
     */
    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        // 104 in the mediation domain: the ad object failed to load (103 is a null ad object).
        loadCallback.onFailure(AdError(104, molocoAdError.toString(), "com.google.ads.mediation.moloco"))
    }
}
