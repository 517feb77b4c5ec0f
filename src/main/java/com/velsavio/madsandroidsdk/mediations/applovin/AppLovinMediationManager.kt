/*
 * Starts the AppLovin SDK for the mediation layer, passes privacy, logging and user-id settings to
 * it, and creates the AppLovin ad wrappers. initMediation starts the Amazon SDK first when a key
 * is configured. It then builds an initialization configuration, applies the settings and ad unit
 * ids, and starts AppLovin, whose completion callback reports success to the base class. The SDK
 * instance is stored in sdk only after initialize is called, so calls that go through sdk do
 * nothing before that. Privacy choices go both to AppLovin and, by reflection, to
 * LormeTixPrivacyConfiguration.
 */
package com.velsavio.madsandroidsdk.mediations.applovin

import android.content.Context
import com.lormetix.adn.ads.LormeTixPrivacyConfiguration
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.velsavio.madsandroidsdk.base.adapters.amazon.AAmazonManager
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdBanner
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdInterstitial
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdMREC
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdRewardedVideo
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener
import com.velsavio.madsandroidsdk.base.manager.AMediationManager
import com.velsavio.madsandroidsdk.config.Configs
import com.velsavio.madsandroidsdk.mediation.Mediation
import com.velsavio.madsandroidsdk.parameters.ContentRating
import com.velsavio.madsandroidsdk.parameters.MediationInitParameters
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import com.velsavio.oneringandroid.privacy.CommonVendorIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppLovinMediationManager : AMediationManager() {

    // region Members
    override val mediation: Mediation = Mediation.AppLovin
    /**
     * getVersion returns this fixed string; it is not read from the AppLovin SDK.
     */
    private val sdkVersion: String = "5.1.0.0"
    /**
     * Null until initMediation stores it. setMediationUserId, setMediationLoggingDebug and
     * showMediationDebugger reach it through safe calls, so they have no effect while it is null.
     */
    private var sdk: AppLovinSdk? = null
    /**
     * Set only when getAmazonManager returns a manager during initMediation; other classes can
     * read it but not write it.
     */
    internal var amazonManager: AAmazonManager? = null
        private set
    // endregion

    // region Init
    override suspend fun initMediation(context: Context, initParameters: MediationInitParameters) {
        // Start Amazon SDK First
        Configs.getAmazonMediationKey(mediation)?.let { amazonKey ->
            if (amazonKey.isEmpty()) {
                // A null key skips this whole block; an empty key only logs, and Amazon is not
                // started.
                MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AppLovin - Amazon - Invalid Amazon Key - AmazonKey: $amazonKey")
            } else {
                // The manager is looked up by class name. When that returns null, amazonManager
                // keeps its previous value and initialization goes on with AppLovin alone.
                AAmazonManager.getAmazonManager(mediation, "com.velsavio.madsandroidsdk.mediations.applovin.amazon.AppLovinAmazonManager")?.let {
                    amazonManager = it
                    MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AppLovin - Initializing Amazon SDK - Amazon Key: $amazonKey")
                    // Runs before AppLovin initialization and uses the same debug and test flags.
                    it.initialize(context, amazonKey, initParameters.isDebugLogsEnabled, initParameters.isTestModeEnabled)
                }
            }
        }
        // Init AppLovin SDK
        val sdk = AppLovinSdk.getInstance(context)
        // Only a non-empty mediation key passes validateMediationInitParameters.
        val sdkInitializationConfiguration = AppLovinSdkInitializationConfiguration.builder(initParameters.mediationKey)
        // Settings
        val sdkSettings = sdk.settings
        // Joins only the map values, so {banner=a, inter=b} gives "a,b". An empty map gives an
        // empty string, and then the extra parameter is not set.
        val postBidAdUnitIds = initParameters.postBidAdUnitsIds.values.joinToString(",")
        if (postBidAdUnitIds.isNotEmpty()) {
            MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AppLovin - Setting Extra Parameter Post-Bid AdUnitIds - Key: disable_b2b_ad_unit_ids - Value: $postBidAdUnitIds")
            sdkSettings.setExtraParameter("disable_b2b_ad_unit_ids", postBidAdUnitIds)
        }
        sdkSettings.setVerboseLogging(initParameters.isDebugLogsEnabled)
        // Always false, whatever the debug-logs flag on the line above is.
        sdkSettings.isCreativeDebuggerEnabled = false
        // Segmentation
        userId?.let {
            // Applies a user id already known before init; an id set later reaches the SDK through
            // setMediationUserId.
            sdkSettings.userIdentifier = it
        }
        // AdUnit Ids
        applyAdUnitIds(sdkInitializationConfiguration, initParameters)
        // Test Mode and Device IDs
        sdkInitializationConfiguration.setMediationProvider("max")
        if (initParameters.isTestModeEnabled) {
            // Falls back to an empty string when no advertising id is known, and that value is
            // still put into the test list.
            val deviceIdentifier = getMediationTestDeviceId(initParameters)
            sdkInitializationConfiguration.setTestDeviceAdvertisingIds(listOf(deviceIdentifier))
            MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AppLovin - Enabling Test Mode - DeviceId: $deviceIdentifier")
        }
        // Completion comes later through onSdkInitialized. The reference below is saved as soon as
        // this call returns, not when initialization completes.
        sdk.initialize(sdkInitializationConfiguration.build()) { onSdkInitialized(it) }
        // Save Reference
        this.sdk = sdk
    }

    /**
     * Combines every standard ad unit id list with the post-bid ids. For example, standard
     * {banner=[a,b]} and post-bid {banner=c} give [a,b,c], and duplicates are kept. With no ids at
     * all, setAdUnitIds is not called.
     */
    private fun applyAdUnitIds(sdkInitializationConfiguration: AppLovinSdkInitializationConfiguration.Builder, initParameters: MediationInitParameters) {
        val supportedAdUnitIds = mutableListOf<String>().apply {
            this += initParameters.standardAdUnitIds.values.flatten()
            this += initParameters.postBidAdUnitsIds.values
        }
        if (supportedAdUnitIds.isNotEmpty()) {
            sdkInitializationConfiguration.setAdUnitIds(supportedAdUnitIds)
            MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AppLovin - Selective Init with AdUnitIds: ${supportedAdUnitIds.joinToString(",")}")
        }
    }

    /**
     * Reports success to the base class whenever AppLovin calls back.
     */
    private fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        mediationInitializationSuccess()
    }
    // endregion

    // region Content Rating
    override fun setMediationContentRating(contentRating: ContentRating) {
        // Not supported
    }
    // endregion

    // region Segments
    override fun setMediationSegments(key: String, segments: Map<String, String>) {
        // Not supported
    }
    // endregion

    // region Test Mode
    override fun setMediationTestMode(deviceIdentifier: String) {
        // Not supported
    }

    override fun getMediationTestDeviceId(initParameters: MediationInitParameters): String {
        return initParameters.advertisingId ?: ""
    }
    // endregion

    // region UserId
    override fun setMediationUserId(userId: String) {
        // Has an effect only once sdk is stored at the end of initMediation.
        sdk?.settings?.userIdentifier = userId
    }
    // endregion

    // region Data Protection
    override fun setMediationDataProtectionPolicy(dataProtectionPolicy: DataProtectionPolicy) {
        // Set AppLovin Data Protection Policy settings
        when(dataProtectionPolicy) {
            // GDPR
            is DataProtectionPolicyGDPR -> {
                // Applies GDPR consent to AppLovin directly, independent of the LormeTix consent
                // below.
                AppLovinPrivacySettings.setHasUserConsent(dataProtectionPolicy.optIn)
            }
            // CCPA
            is DataProtectionPolicyDoNotSell -> {
                // The opt-out value is passed straight through. A policy of any other type matches
                // neither branch and changes nothing here.
                AppLovinPrivacySettings.setDoNotSell(dataProtectionPolicy.optOut)
            }
        }
        // Set LormeTix Data Protection Policy settings
        val context = MediationUtils.context
        // LormeTix settings are skipped entirely while no context is available.
        if (context != null) {
            // A failure to load the class yields null, which skips the LormeTix calls.
            val lormeTixClass: Class<LormeTixPrivacyConfiguration>? = try {
                LormeTixPrivacyConfiguration::class.java
            } catch (e: Throwable) {
                null
            }
            lormeTixClass?.let { adsClass ->
                val paramsPrimitive = java.lang.Boolean.TYPE
                // paramsPrimitive is the primitive boolean type, so getMethod matches methods
                // declared with a boolean parameter, not java.lang.Boolean. If no such method
                // exists, getMethod throws, and nothing here catches it.
                when(dataProtectionPolicy) {
                    // GDPR
                    is DataProtectionPolicyGDPR -> {
                        // Verify Serafino
                        (dataProtectionPolicy.optIn && CommonVendorIds.Serafino.getConsentStatus(context)).let {
                            // LormeTix gets consent only when the user opted in and the Serafino
                            // vendor also has consent, so it can be false while AppLovin's consent
                            // is true.
                            adsClass.getMethod("setUserConsent", paramsPrimitive).invoke(adsClass, it)
                            // Logs the combined value, not the raw optIn.
                            MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AppLovin - Setting AMS Data Protection - Data Protection Policy - GDPR - OptIn: $it")
                        }
                    }
                    // CCPA (Do Not Sell = Opt Out from sell personal data)
                    is DataProtectionPolicyDoNotSell -> {
                        // Reflection unboxes this Boolean to match the primitive parameter.
                        val params = arrayOf<Any>(dataProtectionPolicy.optOut)
                        // Unlike the GDPR branch, the opt-out is passed on without any vendor
                        // consent check.
                        adsClass.getMethod("setDoNotSell", paramsPrimitive).invoke(adsClass, *params)
                        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AppLovin - Setting AMS Data Protection - Data Protection Policy - DoNotSell - OptOut: ${dataProtectionPolicy.optOut}")
                    }
                }
            }
        }
    }
    // endregion

    // region Children's Online Privacy Protection (COPPA)
    override fun setMediationChildrenOnlinePrivacyProtection(enabled: Boolean) {
        // Not supported
        if (enabled) {
            // Nothing is applied to either SDK. Enabling only logs this warning, and disabling
            // does nothing.
            MediationUtils.log(LogLevel.WARN, "MAds SDK - AppLovin - This mediation doesn't support Children Privacy Protection - GDPR/COPPA ❌")
        }
    }
    // endregion

    // region Debug Logs
    override fun setMediationLoggingDebug(enabled: Boolean) {
        // Overrides the verbose flag that initMediation set from the init parameters.
        sdk?.settings?.setVerboseLogging(enabled)
    }

    override fun showMediationDebugger() {
        // Runs on the main dispatcher with the base class's exception handler; each call creates a
        // new scope.
        CoroutineScope(Dispatchers.Main + coroutineExceptionHandler).launch {
            sdk?.showMediationDebugger()
        }
    }
    // endregion

    // region Validation
    /**
     * Mediation Key is required for any Mediation´s SDK to be able to start.
     */
    override fun validateMediationInitParameters(initParameters: MediationInitParameters): Boolean {
        // Only the mediation key is checked; the ad unit ids and the advertising id may be empty.
        return initParameters.mediationKey.isNotEmpty()
    }
    // endregion

    // region Version
    override fun getVersion(): String = sdkVersion
    // endregion

    // region Instantiate Ads
    override fun createMediationBannerAd(adUnitId: String, delegate: IMediationAdBannerEventListener): IMediationAdBanner {
        // Each factory call returns a new wrapper bound to the given ad unit id and listener; each
        // of the four formats has its own AppLovin wrapper class.
        return AppLovinBannerAd(adUnitId, delegate)
    }

    override fun createMediationMRECAd(adUnitId: String, delegate: IMediationAdBannerEventListener): IMediationAdMREC {
        return AppLovinMrecAd(adUnitId, delegate)
    }

    override fun createMediationInterstitialAd(adUnitId: String, delegate: IMediationAdEventListener): IMediationAdInterstitial {
        return AppLovinInterstitialAd(adUnitId, delegate)
    }

    override fun createMediationRewardedVideoAd(adUnitId: String, delegate: IMediationAdRewardedVideoEventListener): IMediationAdRewardedVideo {
        return AppLovinRewardedAd(adUnitId, delegate)
    }
    // endregion
}
