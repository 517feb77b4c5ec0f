/*
 * Mediation loader subclass that passes its callback and bid response to the parent and adds one
 * mutable slot for the native ad.
 */
package unnamed

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.moloco.sdk.publisher.NativeAd

/** Loads a native Moloco ad for Google Mobile Ads mediation; [nativeAd] is the ad object once created. */
class NativeAdLoader(
    loadCallback: MediationAdLoadCallback<Any, Any>,
    bidResponse: String,
) : MolocoMediationLoader(loadCallback, bidResponse) {
    @JvmField var nativeAd: NativeAd? = null
}
