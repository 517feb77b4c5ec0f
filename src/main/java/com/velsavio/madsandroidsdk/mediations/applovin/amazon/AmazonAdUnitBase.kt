/*
 * Runs one Amazon bid request per loadAd call. A subclass supplies the DTBAdRequest, and each
 * outcome is logged at debug level with adFormat and amazonAdUnitId before the listener gets it.
 */
package com.velsavio.madsandroidsdk.mediations.applovin.amazon

import android.content.Context
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAppLovinAmazonBaseAd
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel

/**
 * Base of the Amazon slots that bid before a MAX load: each builds its own request, and the load
 * hands the listener true with the bid response, or false with the Amazon error.
 */
abstract class AmazonAdUnitBase : IAppLovinAmazonBaseAd {

    /**
     * Called afresh on every loadAd, so each bid uses a newly built request.
     */
    abstract fun createRequest(context: Context): DTBAdRequest

    /**
     * The listener's second argument is untyped: it is a DTBAdResponse when the flag is true and
     * an AdError when it is false, so callers must cast it according to the flag.
     */
    override fun loadAd(context: Context, listener: (Boolean, Any) -> Unit) {
        createRequest(context).loadAd(object : DTBAdCallback {
            override fun onSuccess(response: DTBAdResponse) {
                MediationUtils.log(LogLevel.DEBUG, "$adFormat - Amazon - Bid received - Amazon AdUnit: $amazonAdUnitId")
                listener(true, response)
            }

            override fun onFailure(error: AdError) {
                MediationUtils.log(LogLevel.DEBUG, "$adFormat - Amazon - Bid failed - Amazon AdUnit: $amazonAdUnitId - Error: ${error.message}")
                listener(false, error)
            }
        })
    }
}
