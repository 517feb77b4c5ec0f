package com.velsavio.madsandroidsdk.base.adapters.amazon

import android.content.Context

import com.velsavio.madsandroidsdk.mediation.Mediation
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel

/**
 * Base class for Amazon Manager to initialize Amazon ad slots.
 */
abstract class AAmazonManager {

    /**
     * Initialize the Amazon Ads API.
     * @param context The application context.
     * @param amazonKey The Amazon publisher key.
     * @param debugLogs Whether or not debug logs should be shown.
     * @param testMode Whether or not the Amazon Ads should run in test mode.
     */
    abstract fun initialize(
        context: Context,
        amazonKey: String,
        debugLogs: Boolean,
        testMode: Boolean
    )

    /**
     * Each getter may return null, for example when the id is null or no slot matches.
     */
    abstract fun getAmazonBannerAd(amazonAdUnitId: String?): IAmazonBanner?
    abstract fun getAmazonInterstitialAd(amazonAdUnitId: String?): IAmazonBaseAd?
    abstract fun getAmazonRewardedVideoAd(amazonAdUnitId: String?): IAmazonBaseAd?

    companion object {
        // Loads the adapter by reflection so the Amazon adapter stays optional. Any failure, such
        // as a missing class or a failed constructor, is caught and yields null. The first public
        // constructor is used and must take no arguments.
        fun getAmazonManager(mediation: Mediation, className: String): AAmazonManager? = try {
            val amazonManagerClass = Class.forName(className)
            (amazonManagerClass.constructors[0].newInstance() as? AAmazonManager)
                .also {
                    // A class that loads but is not an AAmazonManager also gives null, logged the
                    // same way as a missing adapter.
                    if (it == null) MediationUtils.log(
                        LogLevel.DEBUG,
                        "MAds SDK - $mediation - Amazon Adapter not found."
                    )
                    else MediationUtils.log(
                        LogLevel.DEBUG,
                        "MAds SDK - $mediation - Amazon Adapter has been found."
                    )
                }
        } catch (e: Exception) {
            MediationUtils.log(LogLevel.DEBUG, "MAds SDK - $mediation - Amazon Adapter not found.")
            null
        }

        /**
         * Builds the APS privacy signal from the current data protection policy.
         */
        @JvmStatic
        val apsRequestPrivacyMap: Map<String, String> get() {
            // Reads the policy under initLock so it does not race with initialization writing it.
            val dataProtectionPolicy: DataProtectionPolicy?
            synchronized(MediationInitializer.initLock) { dataProtectionPolicy = MediationInitializer.dataProtectionPolicy }
            // Maps the policy to the aps_privacy signal: "1YY" for a do-not-sell opt-out, "1YN"
            // for do-not-sell without opt-out, and "1--" for any other or null policy.
            return mapOf(
                "aps_privacy" to when (dataProtectionPolicy) {
                    is DataProtectionPolicyDoNotSell -> when {
                        dataProtectionPolicy.optOut -> "1YY"
                        else -> "1YN"
                    }
                    else -> "1--"
                }
            )
        }
    }
}
