/*
 * Sets up AdMob as a mediation backend. It first starts the optional Amazon SDK, then Google
 * Mobile Ads. Once the SDK's init callback fires, it starts preloaders for interstitial and
 * rewarded ad units and reports success. Test mode, content rating, child protection and privacy
 * choices are written into the global MobileAds request configuration, and by reflection into each
 * adapter network's SDK whose provider class is found. The DoNotSell flag stored in o.a_4 is read
 * when preload requests are built, so the value present at that moment is what those requests
 * carry. waitForPreload tracks pending preload waits in preloadPendingLoadRequests.
 */
package com.velsavio.madsandroidsdk.mediations.admob

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.facebook.appevents.o
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.line.LineMediationAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader
import com.google.android.gms.ads.preload.PreloadConfiguration
import com.google.android.gms.ads.rewarded.RewardedAdPreloader
import com.velsavio.madsandroidsdk.base.AdFormat
import com.velsavio.madsandroidsdk.base.adapters.amazon.AAmazonManager
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAdMobAmazonBaseAd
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
import com.velsavio.madsandroidsdk.mediation.Network
import com.velsavio.madsandroidsdk.parameters.ContentRating
import com.velsavio.madsandroidsdk.parameters.MediationInitParameters
import com.velsavio.madsandroidsdk.privacy.DataProtection
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import java.security.MessageDigest
import java.util.LinkedHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.reflect.full.companionObjectInstance
import org.json.JSONObject

/**
 * A single process-wide instance, so amazonManager and preloadPendingLoadRequests are shared by
 * every caller and every ad object.
 */
object AdMobMediationManager : AMediationManager() {

    /**
     * Identifies this backend and is the key used to look up the Amazon key and Amazon manager in
     * initMediation.
     */
    override val mediation = Mediation.AdMob

    /**
     * Fixed adapter version string returned by getVersion.
     */
    private val adapterVersion = "5.1.0.0"

    override fun getVersion() = adapterVersion

    // Amazon

    internal var amazonManager: AAmazonManager? = null

    /**
     * Amazon setup runs to completion before MobileAds.initialize is called. Returning from here
     * does not mean initialization is done; success is reported later from the SDK callback
     * through onInitialized.
     */
    override suspend fun initMediation(context: Context, parameters: MediationInitParameters) {
        // A null key skips Amazon silently. An empty key is only logged and also skips it, leaving
        // amazonManager null.
        Configs.getAmazonMediationKey(mediation)?.let { amazonKey ->
            if (amazonKey.isNotEmpty()) {
                // A null result skips Amazon setup and leaves amazonManager as it was.
                AAmazonManager.getAmazonManager(mediation, "com.velsavio.madsandroidsdk.mediations.admob.amazon.AdMobAmazonManager")?.let {
                    // Kept so startPreloading can ask it for Amazon ads to attach to preload
                    // requests.
                    amazonManager = it
                    MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AdMob - Initializing Amazon SDK - Amazon Key: $amazonKey")
                    // Debug-log and test-mode flags from the init parameters are passed straight
                    // through to the Amazon manager.
                    it.initialize(context, amazonKey, parameters.isDebugLogsEnabled, parameters.isTestModeEnabled)
                }
            } else {
                MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AdMob - Invalid Amazon Key - AmazonKey: $amazonKey")
            }
        }
        // The lambda receives the SDK's InitializationStatus once initialization has finished, and
        // hands it on with the original parameters.
        MobileAds.initialize(context) {
           onInitialized(parameters, it)
        }
    }

    /**
     * Every parameter set is accepted; this backend performs no extra validation.
     */
    override fun validateMediationInitParameters(parameters: MediationInitParameters): Boolean {
        return true
    }

    /**
     * Prefers androidId and falls back to advertisingId. The chosen id is hashed into the form
     * used for AdMob test device ids.
     */
    override fun getMediationTestDeviceId(parameters: MediationInitParameters): String {
        (parameters.androidId ?: parameters.advertisingId)?.let { androidId ->
            if (androidId.isEmpty()) {
                // An empty id produces an empty string without hashing, the same result as having
                // no id at all.
                return ""
            }
            return try {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(androidId.toByteArray())
                // Each of MD5's 16 digest bytes is formatted as two lowercase hex digits, joined
                // and then uppercased, giving 32 characters. For example, byte 0x0a becomes "0a"
                // and then "0A".
                digest.digest().joinToString("") { "%02x".format(it) }.uppercase()
            } catch (e: Exception) {
                // A hashing failure is logged and yields an empty string, so callers cannot tell
                // it apart from a missing id.
                MediationUtils.log(LogLevel.ERROR, "MAds SDK - AdMob - Failed to obtain Test Device ID: ${e.message}")
                ""
            }
        }
        // Reached only when both androidId and advertisingId are null.
        return ""
    }

    /**
     * Runs on the main dispatcher because the ad inspector opens UI. Exceptions go to the
     * inherited coroutineExceptionHandler.
     */
    override fun showMediationDebugger() {
        CoroutineScope(Dispatchers.Main + coroutineExceptionHandler).launch {
            // Nothing opens when no context is available. The empty callback means the inspector's
            // result is ignored.
            MediationUtils.context?.let { context ->
                MobileAds.openAdInspector(context) { }
            }
        }
    }

    /**
     * Only enabling has an effect; passing false changes nothing in any SDK.
     */
    override fun setMediationLoggingDebug(enable: Boolean) {
        if (enable) {

            Network.BidMachine.getDataProtectionProviderClass()?.let {
                MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AdMob - BidMachine SDK - Enabling Debug Logs")
                // Invoked on the class itself as a static method; Java reflection ignores the
                // receiver for static methods.
                it.getMethod("setLoggingEnabled", Boolean::class.java).invoke(it, true)
            }
        }
    }

    /**
     * Replaces the test device list with this single id. toBuilder keeps every other request
     * configuration field, such as content rating and child tags.
     */
    override fun setMediationTestMode(testDeviceId: String) {
        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AdMob - Enabling Test Mode")
        MobileAds.setRequestConfiguration(
            MobileAds.getRequestConfiguration()
                .toBuilder().setTestDeviceIds(listOf(testDeviceId))
                .build()
        )

        // BidMachine test mode is switched on the same way, but only when its provider class is
        // found.
        Network.BidMachine.getDataProtectionProviderClass()?.let {
            MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AdMob - BidMachine SDK - Enabling Test Mode")
            it.getMethod("setTestMode", Boolean::class.java).invoke(it, true)
        }

        // The Line adapter may be missing from the build
        val lineAdapterClass: Class<LineMediationAdapter>? = try {
            // Referencing the Companion forces the class to load here, so a missing class raises
            // an error inside this try. Catching Throwable covers NoClassDefFoundError, which is
            // not an Exception.
            val clazz = LineMediationAdapter::class.java
            LineMediationAdapter.Companion
            clazz
        } catch (e: Throwable) {
            null
        }
        lineAdapterClass?.let { clazz ->
            MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AdMob - Line Adapter - Enabling Test Mode")
            // setTestMode is a member of the Kotlin companion object, not a static method, so it
            // is invoked on the companion instance.
            val companion = clazz.kotlin.companionObjectInstance!!
            companion.javaClass.getMethod("setTestMode", Boolean::class.java).invoke(companion, true)
        }
    }

    /**
     * Skipped while children protection is on, so the "G" rating forced by
     * setMediationChildrenOnlinePrivacyProtection is not overwritten by a looser one.
     */
    override fun setMediationContentRating(contentRating: ContentRating) {
        if (childrenOnlineProtectionPolicy == true) { return }
        // Exhaustive mapping of the four ratings to AdMob's strings, for example ContentRating.PG
        // maps to "PG".
        val maxAdContentRating = when (contentRating) {
            ContentRating.G -> "G"
            ContentRating.PG -> "PG"
            ContentRating.T -> "T"
            ContentRating.MA -> "MA"
        }
        MediationUtils.log(
            LogLevel.DEBUG,
            "MAds SDK - AdMob - Setting Content Rating - ContentRating: ${contentRating.name} - Description: ${contentRating.description}"
        )
        // Only the maximum content rating is replaced; test devices and child tags already set are
        // kept.
        MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setMaxAdContentRating(maxAdContentRating).build())
    }

    /**
     * AdMob receives no segment data; the call is accepted and ignored.
     */
    override fun setMediationSegments(name: String, segments: Map<String, String>) {
    }

    /**
     * Does nothing when MediationUtils.context is null. Each policy branch walks every Network
     * entry. Networks with empty branches get nothing, and the others are skipped when their
     * provider class is not found.
     */
    override fun setMediationDataProtectionPolicy(dataProtectionPolicy: DataProtectionPolicy) {
        MediationUtils.context?.let { context ->
            if (dataProtectionPolicy is DataProtectionPolicyGDPR) {
                // The user's global GDPR opt-in, combined below with each network's own consent.
                val gdprConsent = dataProtectionPolicy.getOptIn()
                (context as? Activity)?.getPreferences(Context.MODE_PRIVATE)?.edit()?.apply {
                    remove("gad_rdp")
                    commit()
                }
                for (network in Network.entries) {
                    // The when is exhaustive over Network, so adding a new Network entry requires
                    // a branch in both loops.
                    when (network) {
                        Network.MobileFuse -> {}
                        Network.Fyber -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val consent = gdprConsent && network.getConsentFromProvider(context)
                                provider.getMethod("setGdprConsent", Boolean::class.java).invoke(provider, consent)
                                // The value actually sent is passed to o.n together with the
                                // network and DataProtection.GDPR.
                                o.n(network, DataProtection.GDPR, consent)
                            }
                        }
                        Network.Unity -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val instance = provider.getConstructor(Context::class.java)?.newInstance(context)!!
                                val consent = gdprConsent && network.getConsentFromProvider(context)
                                instance.javaClass.getMethod("set", String::class.java, Any::class.java).invoke(instance, "gdpr.consent", consent)
                                instance.javaClass.getMethod("commit").invoke(instance)
                                o.n(network, DataProtection.GDPR, consent)
                            }
                        }
                        Network.Verve -> {}
                        Network.Smaato -> {}
                        Network.Vungle -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val consent = gdprConsent && network.getConsentFromProvider(context)
                                // The second string argument is passed unchanged on every call.
                                provider.getMethod("setGDPRStatus", Boolean::class.java, String::class.java).invoke(provider, consent, "1.0.0")
                                o.n(network, DataProtection.GDPR, consent)
                            }
                        }
                        Network.Velsavio -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val consent = gdprConsent && network.getConsentFromProvider(context)
                                provider.getMethod("setUserConsent", Boolean::class.java).invoke(provider, consent)
                                o.n(network, DataProtection.GDPR, consent)
                            }
                        }
                        Network.Chartboost -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val consent = gdprConsent && network.getConsentFromProvider(context)
                                // The object passed to Chartboost is built by o.h and then o.j
                                // from DataProtection.GDPR and the combined consent.
                                val dataUseConsent = o.j(DataProtection.GDPR, o.h(DataProtection.GDPR, consent))
                                // The method is looked up by name alone, not by signature. first
                                // throws NoSuchElementException if no method has that name.
                                provider.methods.first { it.name == "addDataUseConsent" }.invoke(provider, context, dataUseConsent)
                                o.n(network, DataProtection.GDPR, consent)
                            }
                        }
                        Network.Ogury -> {}
                        Network.PubMatic -> {}
                        Network.Bigo -> {}
                        Network.InMobi -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val consent = gdprConsent && network.getConsentFromProvider(context)
                                // Sends both the consent flag and "gdpr" set to "1", while the
                                // DoNotSell branch sends "gdpr" set to "0".
                                provider.getMethod("updateGDPRConsent", JSONObject::class.java).invoke(provider, JSONObject().apply {
                                    put("gdpr_consent_available", consent)
                                    put("gdpr", "1")
                                })
                                o.n(network, DataProtection.GDPR, consent)
                            }
                        }
                        Network.IronSource -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val consent = gdprConsent && network.getConsentFromProvider(context)
                                provider.getMethod("setGDPRConsent", Boolean::class.java).invoke(provider, consent)
                                o.n(network, DataProtection.GDPR, consent)
                            }
                        }
                        Network.Mintegral -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val sdk = provider.methods.first { it.name == "getMBridgeSDK" }.invoke(provider)!!
                                // Mintegral takes an int: 1 only when both consents are true,
                                // otherwise 0. It is recorded as a boolean again through consent
                                // != 0.
                                val consent = if (gdprConsent && network.getConsentFromProvider(context)) 1 else 0
                                sdk.javaClass.getMethod("setConsentStatus", Context::class.java, Int::class.java)
                                    .invoke(sdk, context, consent)
                                o.n(network, DataProtection.GDPR, consent != 0)
                            }
                        }
                        Network.AppLovin -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val consent = gdprConsent && network.getConsentFromProvider(context)
                                provider.getMethod("setHasUserConsent", Boolean::class.java).invoke(provider, consent)
                                o.n(network, DataProtection.GDPR, consent)
                            }
                        }
                        Network.AdMob -> {}
                        Network.Facebook -> {}
                        Network.Pangle -> {}
                        Network.BidMachine -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val consent = gdprConsent && network.getConsentFromProvider(context)
                                // The subject-to-GDPR flag is always true in this branch, while
                                // consent is set separately. javaObjectType selects the method
                                // that takes a boxed Boolean.
                                provider.getMethod("setSubjectToGDPR", Boolean::class.javaObjectType).invoke(provider, true)
                                provider.getMethod("setConsentStatus", Boolean::class.java).invoke(provider, consent)
                                o.n(network, DataProtection.GDPR, consent)
                            }
                        }
                        Network.HyprMX -> {}
                        Network.Kidoz -> {}
                        Network.Line -> {}
                        Network.Moloco -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val consent = gdprConsent && network.getConsentFromProvider(context)
                                // The settings object for Moloco's setPrivacy call is built by o.t
                                // from DataProtection.GDPR and the combined consent.
                                val privacySettings = o.t(DataProtection.GDPR, consent)
                                provider.methods.first { it.name == "setPrivacy" }.invoke(provider, privacySettings)
                                o.n(network, DataProtection.GDPR, consent)
                            }
                        }
                        Network.GoogleAdManager -> {}
                        Network.Amazon -> {}
                        Network.Superawesome -> {}
                        Network.vallaNia -> {}
                        Network.Unknown -> {}
                    }
                }
            } else if (dataProtectionPolicy is DataProtectionPolicyDoNotSell) {
                // True means the user opted out of data sale. The same value drives every network
                // below.
                val rdp = dataProtectionPolicy.getOptOut()
                // Stored for startPreloading, which adds the rdp extra to preload requests when
                // this is true.
                o.a_4 = rdp
                (context as? Activity)?.let {
                    // With an Activity context, an opt-out writes gad_rdp=1 and an opt-in removes
                    // the key.
                    if (rdp) {
                        it.getPreferences(Context.MODE_PRIVATE).edit().apply {
                            putInt("gad_rdp", 1);
                            commit()
                        }
                    } else {
                        it.getPreferences(Context.MODE_PRIVATE).edit().apply {
                            remove("gad_rdp");
                            commit()
                        }
                    }
                }
                for (network in Network.entries) {
                    when (network) {
                        Network.MobileFuse -> {}
                        Network.Fyber -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val consentString = if (rdp) "1YYN" else "1YNN"
                                provider.getMethod("setUSPrivacyString", String::class.java).invoke(provider, consentString)
                                o.n(network, DataProtection.DoNotSell, rdp)
                            }
                        }
                        Network.Unity -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val instance = provider.getConstructor(Context::class.java)?.newInstance(context)!!
                                // Unity receives the inverse: rdp true sends privacy.consent
                                // false.
                                instance.javaClass.getMethod("set", String::class.java, Any::class.java).invoke(instance, "privacy.consent", !rdp)
                                instance.javaClass.getMethod("commit").invoke(instance)
                                o.n(network, DataProtection.DoNotSell, rdp)
                            }
                        }
                        Network.Verve -> {}
                        Network.Smaato -> {}
                        Network.Vungle -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                provider.getMethod("setCCPAStatus", Boolean::class.java).invoke(provider, !rdp)
                                o.n(network, DataProtection.DoNotSell, rdp)
                            }
                        }
                        Network.Velsavio -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                provider.getMethod("setDoNotSell", Boolean::class.java).invoke(provider, rdp)
                                o.n(network, DataProtection.DoNotSell, rdp)
                            }
                        }
                        Network.Chartboost -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val dataUseConsent = o.j(DataProtection.DoNotSell, o.h(DataProtection.DoNotSell, rdp))
                                provider.methods.first { it.name == "addDataUseConsent" }.invoke(provider, context, dataUseConsent)
                                o.n(network, DataProtection.DoNotSell, rdp)
                            }
                        }
                        Network.Ogury -> {}
                        Network.PubMatic -> {}
                        Network.Bigo -> {}
                        Network.InMobi -> {
                            // Class.forName throws ClassNotFoundException if the compliance class
                            // is absent, even when the provider class exists.
                            network.getDataProtectionProviderClass()?.let { provider ->
                                Class.forName("com.inmobi.compliance.InMobiPrivacyCompliance").let { inMobiPrivacyClass ->
                                    inMobiPrivacyClass.getMethod("setDoNotSell", Boolean::class.java).invoke(inMobiPrivacyClass, rdp)
                                    // Alongside the do-not-sell flag, InMobi is told that GDPR
                                    // does not apply ("gdpr" is "0").
                                    provider.getMethod("updateGDPRConsent", JSONObject::class.java).invoke(provider, JSONObject().apply {
                                        put("gdpr", "0")
                                    })
                                    o.n(network, DataProtection.DoNotSell, rdp)
                                }
                            }
                        }
                        Network.IronSource -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                provider.getMethod("setCCPA", Boolean::class.java).invoke(provider, rdp)
                                o.n(network, DataProtection.DoNotSell, rdp)
                            }
                        }
                        Network.Mintegral -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val sdk = provider.methods.first { it.name == "getMBridgeSDK" }.invoke(provider)!!
                                // Unlike the GDPR branch's int, Mintegral's do-not-track status
                                // takes rdp directly as a boolean.
                                sdk.javaClass.getMethod("setDoNotTrackStatus", Context::class.java, Boolean::class.java).invoke(sdk, context, rdp)
                                o.n(network, DataProtection.DoNotSell, rdp)
                            }
                        }
                        Network.AppLovin -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                provider.getMethod("setDoNotSell", Boolean::class.java).invoke(provider, rdp)
                                o.n(network, DataProtection.DoNotSell, rdp)
                            }
                        }
                        Network.AdMob -> {}
                        Network.Facebook -> {}
                        Network.Pangle -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                provider.getMethod("setPAConsent", Int::class.java).invoke(provider, if (rdp) 0 else 1)
                                o.n(network, DataProtection.DoNotSell, rdp)
                            }
                        }
                        Network.BidMachine -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                provider.getMethod("setNonPersonalized", Boolean::class.javaObjectType).invoke(provider, rdp)
                                o.n(network, DataProtection.DoNotSell, rdp)
                            }
                        }
                        Network.HyprMX -> {}
                        Network.Kidoz -> {}
                        Network.Line -> {}
                        Network.Moloco -> {
                            network.getDataProtectionProviderClass()?.let { provider ->
                                val privacySettings = o.t(DataProtection.DoNotSell, rdp)
                                provider.methods.first { it.name == "setPrivacy" }.invoke(provider, privacySettings)
                                o.n(network, DataProtection.DoNotSell, rdp)
                            }
                        }
                        Network.GoogleAdManager -> {}
                        Network.Amazon -> {}
                        Network.Superawesome -> {}
                        Network.vallaNia -> {}
                        Network.Unknown -> {}
                    }
                }
            }
        }
    }

    /**
     * Under a GDPR policy the under-age-of-consent tag is set, and under any other policy the
     * child-directed tag is set. Each call sets only one of the two, so the other keeps its
     * earlier value.
     */
    override fun setMediationChildrenOnlinePrivacyProtection(enabled: Boolean) {
        val builder = if (dataProtectionPolicy is DataProtectionPolicyGDPR) {
            MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AdMob - Children Privacy Protection - GDPR - Enabled: $enabled")
            MobileAds.getRequestConfiguration().toBuilder()
                .setTagForUnderAgeOfConsent(if (enabled) RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE else RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE)
        } else {
            MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AdMob - Children Privacy Protection - COPPA - Enabled: $enabled")
            MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(if (enabled) RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE else RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
        }
        // Enabling also forces the "G" rating on the same builder. Disabling leaves whatever
        // rating was set before.
        if (enabled) {
            builder.setMaxAdContentRating("G")
            val rating = ContentRating.G
            MediationUtils.log(
                LogLevel.DEBUG,
                "MAds SDK - AdMob - Setting Content Rating - ContentRating: $rating - Description: ${rating.description}"
            )
        }
        // A single setRequestConfiguration applies the tag and the rating together, keeping the
        // other fields from toBuilder.
        MobileAds.setRequestConfiguration(builder.build())

        // BidMachine and Velsavio are only ever switched on here. Disabling protection leaves
        // their earlier state untouched.
        if (enabled) {

            Network.BidMachine.getDataProtectionProviderClass()?.let {
                MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AdMob - BidMachine SDK - Children Privacy Protection - COPPA - Enabled: true")
                // setCoppa is matched with a boxed Boolean parameter, so javaObjectType is
                // required for the lookup.
                it.getMethod("setCoppa", Boolean::class.javaObjectType).invoke(it, true)
            }

            Network.Velsavio.getDataProtectionProviderClass()?.let {
                MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AdMob - Velsavio SDK - Children Privacy Protection- COPPA - Enabled: true")
                it.getMethod("setAgeRestrictedUser", Boolean::class.java).invoke(it, true)
            }
        }
    }

    /**
     * User ids are not forwarded to AdMob. getCurrentUserId reads the stored userId instead.
     */
    override fun setMediationUserId(userId: String) {}

    private fun onInitialized(parameters: MediationInitParameters, initializationStatus: InitializationStatus) {
        // Holds the object's lock, so this does not interleave with other code synchronized on
        // this object. The InitializationStatus is not checked.
        synchronized(this) {
            // Keeps only interstitial and rewarded entries. For example, {Banner:[a],
            // Interstitial:[b], RewardedVideo:[c]} becomes {Interstitial:[b], RewardedVideo:[c]}.
            // The identity mapValues only copies the lists.
            val interstitialAndRewardedAdUnitIds = parameters.standardAdUnitIds.filterKeys { it == AdFormat.RewardedVideo || it == AdFormat.Interstitial }.mapValues { it.value }
            // The LinkedHashMap preserves the source map's iteration order, so preloaders start in
            // that order.
            startPreloading(LinkedHashMap(interstitialAndRewardedAdUnitIds))
            // Success is reported after the preloaders have been started, whatever the init status
            // says.
            mediationInitializationSuccess()
        }
    }

    override fun createMediationInterstitialAd(adUnitId: String, adEventListener: IMediationAdEventListener): IMediationAdInterstitial {
        // A new ad object is created for each call; nothing is cached here.
        return AdMobInterstitialAd(adUnitId, adEventListener)
    }

    override fun createMediationRewardedVideoAd(adUnitId: String, adEventListener: IMediationAdRewardedVideoEventListener): IMediationAdRewardedVideo {
        return AdMobRewardedVideo(adUnitId, adEventListener)
    }

    override fun createMediationBannerAd(adUnitId: String, adEventListener: IMediationAdBannerEventListener): IMediationAdBanner {
        // The third argument is always 0 for banners, as it is for MREC.
        return AdMobBanner(adUnitId, adEventListener, 0)
    }

    override fun createMediationMRECAd(adUnitId: String, adEventListener: IMediationAdBannerEventListener): IMediationAdMREC {
        return AdMobMrec(adUnitId, adEventListener, 0)
    }

    internal fun isPreloadEnabled(adFormat: AdFormat, adUnitId: String): Boolean {
        // Banners are never preloaded. Any other format is preloaded when its unit has a positive
        // buffer; for example, a buffer of 2 returns true and 0 returns false.
        return adFormat != AdFormat.Banner && Configs.getPreloadBuffer(adUnitId) > 0
    }

    /**
     * Holds one pending wait per ad unit id. A new wait for the same id replaces the earlier
     * entry.
     */
    internal val preloadPendingLoadRequests = mutableMapOf<String, CompletableDeferred<Boolean>>()

    private fun startPreloading(affectedAdUnitIds: LinkedHashMap<AdFormat, List<String>>) {
        for ((format, adUnitIds) in affectedAdUnitIds) {
            if (adUnitIds.isNotEmpty()) {
                // One callback per format is shared by all of that format's ad units.
                val callback = AdMobPreloadCallback(format)
                for (adUnitId in adUnitIds) {
                    val preloadBuffer = Configs.getPreloadBuffer(adUnitId)
                    // Units with a buffer of zero or less get no preloader, consistent with
                    // isPreloadEnabled.
                    if (preloadBuffer <= 0) continue
                    // The rdp extra is added only when o.a_4 is exactly true; null and false both
                    // leave the bundle empty.
                    val bundle = Bundle().apply { if (o.a_4 == true) putInt("rdp", 1) }
                    var builder = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
                    // Amazon bids are attached only for units with an Amazon slot id and only for
                    // interstitial or rewarded formats. If setAdMobRequest does not return an
                    // AdRequest.Builder, the original builder is kept.
                    Configs.getAmazonAdUnitId(adUnitId)?.let { rawSlotUUID ->
                        val amazonAd = when (format) {
                            AdFormat.Interstitial -> amazonManager?.getAmazonInterstitialAd(rawSlotUUID) as? IAdMobAmazonBaseAd
                            AdFormat.RewardedVideo -> amazonManager?.getAmazonRewardedVideoAd(rawSlotUUID) as? IAdMobAmazonBaseAd
                            AdFormat.Banner -> null
                            AdFormat.MREC -> null
                        }
                        (amazonAd?.setAdMobRequest(builder) as? AdRequest.Builder)?.let { builder = it }
                    }
                    val adRequest = builder.build()
                    // The buffer size comes from config; for example, 3 asks the preloader to keep
                    // up to three ads ready for that unit.
                    val preloadConfiguration = PreloadConfiguration.Builder(adUnitId).setBufferSize(preloadBuffer).setAdRequest(adRequest).build()
                    when (format) {
                        AdFormat.Interstitial -> {
                            InterstitialAdPreloader.start(adUnitId, preloadConfiguration, callback)
                            MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AdMob - $format - Enabling Preload Mode - AdUnitId: $adUnitId")
                        }
                        AdFormat.RewardedVideo -> {
                            RewardedAdPreloader.start(adUnitId, preloadConfiguration, callback)
                            MediationUtils.log(LogLevel.DEBUG, "MAds SDK - AdMob - $format - Enabling Preload Mode - AdUnitId: $adUnitId")
                        }
                        // Never reached through onInitialized, which filters banners and MRECs out
                        // before calling this.
                        AdFormat.Banner -> { // Nothing to do
                        }
                        AdFormat.MREC -> { // Nothing to do
                        }
                    }
                }
            }
        }
    }

    internal fun waitForPreload(adUnitId: String, completable: CompletableDeferred<Boolean>) {
        // Registers the deferred before the completion hook is attached, so completing it always
        // clears the entry.
        preloadPendingLoadRequests[adUnitId] = completable
        // Removal runs on normal completion, failure or cancellation alike. For an already
        // completed deferred the handler runs immediately, so the entry is removed at once.
        completable.invokeOnCompletion { throwable -> preloadPendingLoadRequests.remove(adUnitId) }
    }

    /**
     * Returns an empty string when no user id has been set.
     */
    internal fun getCurrentUserId(): String = userId ?: ""
}
