/*
 * Holds one mediation's setup and its initialization state. initialize marks the manager
 * Initializing and checks the parameters and the context. It then applies logging, children
 * protection, content rating, data protection, segments and test mode in that order, and launches
 * the SDK start on the main thread. The subclass reports back through
 * mediationInitializationSuccess or mediationInitializationFailure; each acts only while
 * Initializing, so the listener hears at most once. A user id is stored at any time and reaches
 * the SDK on success, or at once when the manager is already initialized.
 */
package com.velsavio.madsandroidsdk.base.manager

import android.content.Context
import com.velsavio.madsandroidsdk.base.interfaces.IBannerAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.IInterstitialAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.IMRECAdHandler
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdBanner
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdInterstitial
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdMREC
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdRewardedVideo
import com.velsavio.madsandroidsdk.base.listener.FailureReason
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure
import com.velsavio.madsandroidsdk.config.LogMessages
import com.velsavio.madsandroidsdk.mediation.Mediation
import com.velsavio.madsandroidsdk.mediation.MediationInitializer
import com.velsavio.madsandroidsdk.parameters.ContentRating
import com.velsavio.madsandroidsdk.parameters.MediationInitParameters
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyDoNotSell
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyGDPR
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicyHandler
import com.velsavio.madsandroidsdk.privacy.NoDataProtectionPolicy
import com.velsavio.madsandroidsdk.utils.MediationUtils
import com.velsavio.oneringandroid.logger.LogLevel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base of each mediation's manager (a singleton object per mediation): starts the mediation's SDK
 * with the setup, applies privacy, children protection, content rating, test mode, logging,
 * segments and the user id to it, and creates its ad units for the ad handlers.
 */
abstract class AMediationManager {

    /**
     * NotInitialized until initialize, Initializing until the SDK answers, then Initialized or
     * Failed.
     */
    enum class ManagerState {
        NotInitialized,
        Initializing,
        Initialized,
        Failed
    }

    /**
     * Its name labels every log line of this manager.
     */
    abstract val mediation: Mediation

    /**
     * Changed only under the manager's lock, in initialize and the two result methods.
     */
    var managerState: ManagerState = ManagerState.NotInitialized
        private set

    /**
     * Exceptions of the manager's coroutines: a failure while initializing fails the
     * initialization.
     */
    val coroutineExceptionHandler: CoroutineExceptionHandler =
        MediationExceptionHandler(this, CoroutineExceptionHandler.Key)

    /**
     * Kept only until the first result; each result method clears it under the lock, so the
     * listener is told once.
     */
    private var initializationListener: IMAdsInitializationListener? = null

    /**
     * No policy until initialize or setDataProtectionPolicy sets one.
     */
    var dataProtectionPolicy: DataProtectionPolicy = NoDataProtectionPolicy()
        private set

    /**
     * Null until protection is set either way.
     */
    var childrenOnlineProtectionPolicy: Boolean? = null
        private set

    /**
     * If no id has been set, initialize fills it with MediationInitializer.activeMediationName.
     */
    private var currentUserId: String? = null

    /**
     * The user id given to the SDK, or set before the mediation started.
     */
    val userId: String?
        get() = currentUserId

    abstract fun getVersion(): String

    abstract suspend fun initMediation(context: Context, parameters: MediationInitParameters)

    abstract fun validateMediationInitParameters(parameters: MediationInitParameters): Boolean

    /**
     * Asked only when test mode is on.
     */
    abstract fun getMediationTestDeviceId(parameters: MediationInitParameters): String

    abstract fun showMediationDebugger()

    abstract fun setMediationLoggingDebug(enable: Boolean)

    abstract fun setMediationTestMode(testDeviceId: String)

    abstract fun setMediationContentRating(contentRating: ContentRating)

    abstract fun setMediationSegments(name: String, segments: Map<String, String>)

    abstract fun setMediationDataProtectionPolicy(dataProtectionPolicy: DataProtectionPolicy)

    abstract fun setMediationChildrenOnlinePrivacyProtection(enabled: Boolean)

    abstract fun setMediationUserId(userId: String)

    abstract fun createMediationInterstitialAd(adUnitId: String, adEventListener: IMediationAdEventListener): IMediationAdInterstitial

    abstract fun createMediationRewardedVideoAd(adUnitId: String, adEventListener: IMediationAdRewardedVideoEventListener): IMediationAdRewardedVideo

    abstract fun createMediationBannerAd(adUnitId: String, adEventListener: IMediationAdBannerEventListener): IMediationAdBanner

    abstract fun createMediationMRECAd(adUnitId: String, adEventListener: IMediationAdBannerEventListener): IMediationAdMREC

    internal fun isInitializing(): Boolean = managerState == ManagerState.Initializing

    internal fun isInitialized(): Boolean = managerState == ManagerState.Initialized

    // INIT -----

    /**
     * Applies the setup to the mediation, then starts its SDK on the main thread; the SDK's answer
     * comes back through mediationInitializationSuccess or mediationInitializationFailure.
     */
    internal fun initialize(parameters: MediationInitParameters, listener: IMAdsInitializationListener) {
        // A second call restarts from Initializing and replaces the listener, even after an
        // earlier success.
        synchronized(this) {
            managerState = ManagerState.Initializing
            initializationListener = listener
        }
        // With no user id set, the active mediation name is stored as the id and sent to the SDK
        // on success.
        if (currentUserId == null) MediationInitializer.activeMediationName?.let { currentUserId = it }
        // Invalid parameters fail at once as MediationNotAvailable, and nothing is applied to the
        // SDK.
        if (!validateMediationInitParameters(parameters)) {
            mediationInitializationFailure(FailureReason.MediationNotAvailable, "Invalid ${mediation.name} initialization parameters")
            return
        }
        // A missing context fails with reason Unknown.
        val context = MediationUtils.context ?: run {
            mediationInitializationFailure(FailureReason.Unknown, "Context not available")
            return
        }
        // Debug logs are only switched on here; a false flag leaves the SDK's setting as it is.
        if (parameters.isDebugLogsEnabled) setLoggingDebug(true)
        // Children protection goes first: while it is on, the content rating stays at its level.
        parameters.isChildrenPrivacyProtectionEnabled?.let { setChildrenOnlinePrivacyProtection(it) }
        // A null flag above leaves protection unset; a null rating is not applied.
        parameters.contentRating?.let { rating ->
            MediationUtils.log(LogLevel.DEBUG, "MAds SDK - ${mediation.name} - Setting Content Rating - ContentRating: ${rating.name}")
            setMediationContentRating(rating)
        }
        // Always applied, unlike the optional settings around it.
        setDataProtectionPolicy(parameters.dataProtectionPolicy)
        val segmentName = parameters.mediationSegmentName
        val segments = parameters.mediationSegments
        // Segments are set only when both the name and the map are given.
        if (segmentName != null && segments != null) setMediationSegments(segmentName, segments)
        // The test device id is fetched only when test mode is on.
        if (parameters.isTestModeEnabled) setMediationTestMode(getMediationTestDeviceId(parameters))
        // The launch returns at once; an exception in initMediation goes to
        // coroutineExceptionHandler.
        CoroutineScope(Dispatchers.Main + coroutineExceptionHandler).launch {
            initMediation(context, parameters)
        }
    }

    fun mediationInitializationSuccess() {
        val listener = synchronized(this) {
            // Ignored unless Initializing, so a late or repeated success changes nothing.
            if (managerState != ManagerState.Initializing) return
            managerState = ManagerState.Initialized
            // also hands out the listener and clears the field in the same locked step.
            initializationListener.also { initializationListener = null }
        }
        MediationUtils.logFromMessages(LogLevel.INFO, LogMessages.ONMEDIATIONINITIALIZED, mediation.name)
        // An id stored before the start is passed now, since setUserId passes it directly only
        // once Initialized.
        currentUserId?.let { setMediationUserId(it) }
        // The listener is called on the main thread, outside the lock.
        listener?.let { CoroutineScope(Dispatchers.Main).launch { it.onInitialized() } }
    }

    fun mediationInitializationFailure(reason: FailureReason, message: String) {
        val listener = synchronized(this) {
            // The same guard as success: only the first result of an initialization counts.
            if (managerState != ManagerState.Initializing) return
            managerState = ManagerState.Failed
            initializationListener.also { initializationListener = null }
        }
        MediationUtils.logFromMessages(LogLevel.ERROR, LogMessages.ONMEDIATIONFAILEDTOINITIALIZE, mediation.name, message)
        // Delivery of the failure is left to MediationInitializer.
        listener?.let { MediationInitializer.notifyInitializationFailed(InitializationFailure(reason, message), it) }
    }

    // SETTINGS -----

    fun showDebugger() = showMediationDebugger()

    fun setLoggingDebug(enable: Boolean) {
        MediationUtils.log(LogLevel.DEBUG, "MAds SDK - ${mediation.name} - Debug Logs - Enabled: $enable")
        setMediationLoggingDebug(enable)
    }

    fun setChildrenOnlinePrivacyProtection(enabled: Boolean) {
        // Stored before the SDK call, so childrenOnlineProtectionPolicy reflects the last call
        // even before initialization.
        childrenOnlineProtectionPolicy = enabled
        setMediationChildrenOnlinePrivacyProtection(enabled)
    }

    /**
     * Stores the policy, passes its consent to the data protection of the networks that the
     * mediation does not cover, then to the mediation.
     */
    fun setDataProtectionPolicy(policy: DataProtectionPolicy) {
        dataProtectionPolicy = policy
        val handler = DataProtectionPolicyHandler(this)
        when (policy) {
            is DataProtectionPolicyGDPR -> {
                MediationUtils.log(LogLevel.DEBUG, "MAds SDK - ${mediation.name} - Data Protection - GDPR - OptIn: ${policy.optIn}")
                handler.setGDPRDataPolicyConsent(policy.optIn)
            }
            is DataProtectionPolicyDoNotSell -> {
                MediationUtils.log(LogLevel.DEBUG, "MAds SDK - ${mediation.name} - Data Protection - DoNotSell - OptOut: ${policy.optOut}")
                handler.setDoNotSellDataPolicyConsent(policy.optOut)
            }
            else -> MediationUtils.log(LogLevel.DEBUG, "MAds SDK - ${mediation.name} - Data Protection - None")
        }
        // Every policy, including none, ends with the subclass after the handler has run.
        setMediationDataProtectionPolicy(policy)
    }

    fun setUserId(userId: String) {
        // Kept even before initialization; mediationInitializationSuccess sends it then.
        currentUserId = userId
        if (isInitialized()) setMediationUserId(userId)
    }

    // AD UNITS -----

    fun getInterstitialAd(adUnitId: String, adHandler: IInterstitialAdHandler): IMediationAdInterstitial =
        createMediationInterstitialAd(adUnitId, adHandler as IMediationAdEventListener)

    /**
     * Takes the listener directly, with no cast.
     */
    fun getRewardedVideoAd(adUnitId: String, adEventListener: IMediationAdRewardedVideoEventListener): IMediationAdRewardedVideo =
        createMediationRewardedVideoAd(adUnitId, adEventListener)

    /**
     * The handler is cast to the banner listener; a handler that is not one throws
     * ClassCastException here.
     */
    fun getBannerAd(adUnitId: String, adHandler: IBannerAdHandler): IMediationAdBanner =
        createMediationBannerAd(adUnitId, adHandler as IMediationAdBannerEventListener)

    /**
     * MRECs use the banner listener type, expand and collapse events included.
     */
    fun getMRECAd(adUnitId: String, adHandler: IMRECAdHandler): IMediationAdMREC =
        createMediationMRECAd(adUnitId, adHandler as IMediationAdBannerEventListener)
}
